/*
 * Reads the advertising identifier on a background thread and caches it together with the
 * limit-ad-tracking flag. When the identifier is all zeros, or the lookup throws, a random
 * replacement ID is cached instead. The finally block reports completion to
 * CollectorExecutionManager on every path through run, so the manager hears back even after a
 * failure. start returns before any of this finishes, and it discards anything thrown while the
 * thread is being set up.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class AdvertisingIDCollector extends VariablesCache implements Collector {    
    private final Context mContext;
    public AdvertisingIDCollector(Context context) {
        super(context);
        mContext = context;
    }
    
    @Override
    public void start() {
        try {
            this.collectAdvertisingID(mContext.getApplicationContext());
        } catch (Exception ignored) { }
    }
    
    public void collectAdvertisingID(Context context) {
        // The Play Services lookup blocks, so it runs on its own thread rather than on the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String AdvertID = idInfo.getId();
    
                    if (AdvertisingIDCollector.isZeroGuid(AdvertID)) {
                        // In this branch limitedTrackID is never written; only the replacement
                        // AdvertisingID is cached.
                        AdvertisingIDCollector.this.setVariableAdvertisingIDGeneric();
                    } else {
                        AdvertisingIDCollector.this.setVariableLimitedTrackID(idInfo.isLimitAdTrackingEnabled());
                        AdvertisingIDCollector.this.setVariableAdvertisingID(AdvertID);
                    }
                } catch (Exception e) {
                    SDKLog.e("ADID", e);
                    AdvertisingIDCollector.this.setVariableAdvertisingIDGeneric();
                } finally {
                    CollectorExecutionManager.collectFinished(AdvertisingIDCollector.class);
                }
            }
        }).start();
        
    }

    private void setVariableLimitedTrackID(Boolean limitedTrackID) {
        String limitedTrackIdVariableName = "limitedTrackID";
        addCache(limitedTrackIdVariableName, String.valueOf(limitedTrackID));
    }

    private void setVariableAdvertisingID(String advertisingID) {
        String AdvertisingIDVariableName = "AdvertisingID";
        addCacheTrack(AdvertisingIDVariableName, advertisingID);
    }

    private void setVariableAdvertisingIDGeneric() {
        String uuid = UUID.randomUUID().toString();
        // The UUID's first three characters are replaced with 999 and its last character is
        // dropped, so the 36-character UUID becomes a 35-character string that starts with 999.
        String genericADID = "999" + uuid.substring(3, uuid.length() - 1);
        this.setVariableAdvertisingID(genericADID);
    }
    
    public static boolean isZeroGuid(String guid) {
        // Only a 36-character string made entirely of '0' and '-' counts as zero. A null ID or an
        // ID of any other length returns false, so it takes the normal branch in run.
        if(guid == null || guid.length() != 36) return false;
    
        for (char c : guid.toCharArray()) {
            if (c != '0' && c != '-') return false;
        }
    
        return true;
    }
}
