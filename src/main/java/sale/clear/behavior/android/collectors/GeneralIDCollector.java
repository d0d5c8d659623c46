/*
 * Computes three device identifier hashes and caches each one as a tracked variable: SMID from
 * PseudoIDHash, AID from AndroidIDHash and GID from PlayServicesFrameworkHash. Each value comes
 * from Invoke.secureRun and is written only when it is neither null nor empty, so an empty result
 * leaves its key unset rather than blank. Only SMID is hashed again here; the other two are stored
 * exactly as their helpers return them.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.ids.AndroidIDHash;
import sale.clear.behavior.android.collectors.ids.PlayServicesFrameworkHash;
import sale.clear.behavior.android.collectors.ids.PseudoIDHash;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class GeneralIDCollector extends VariablesCache implements Collector {
    private final Context mContext;
    public GeneralIDCollector(Context context) {
        super(context);
        mContext = context;
    }
    
    @Override
    public void start() {
        // The call order only sets the order of the writes, since none of the three values depends
        // on another.
        this.addSystemIDHash();
        this.addAndroidIDHash();
        this.addPlayServicesHash();
        CollectorExecutionManager.collectFinished(GeneralIDCollector.class);
    }
    
    private void addPlayServicesHash(){
        PlayServicesFrameworkHash playServicesFrameworkHash = new PlayServicesFrameworkHash(mContext);
        String GIDHashValue = Invoke.secureRun(playServicesFrameworkHash::getHash);
        
        if (StringHelper.isNotNullOrEmpty(GIDHashValue)) {
            String playServicesHashName = "GID";
            super.addCacheTrack(playServicesHashName, GIDHashValue);
        }
    }
    
    private void addSystemIDHash() {
        PseudoIDHash systemIDHash = new PseudoIDHash(mContext);
        String systemIDHashValue = Invoke.secureRun(systemIDHash::getHash);
        
        if (StringHelper.isNotNullOrEmpty(systemIDHashValue)) {
            String systemIDHashName = "SMID";
            // The pseudo-ID hash is passed through MurmurHash3.hash128x64Seed31 before caching, so
            // SMID holds a hash of the helper's output.
            systemIDHashValue = MurmurHash3.hash128x64Seed31(systemIDHashValue);
            super.addCacheTrack(systemIDHashName, systemIDHashValue);
        }
    }
    
    private void addAndroidIDHash(){
        AndroidIDHash androidIDHash = new AndroidIDHash(mContext);
        // The AID value is cached as AndroidIDHash returns it, with no further hashing, unlike
        // SMID.
        String hashValue = Invoke.secureRun(androidIDHash::getHash);
        
        if (StringHelper.isNotNullOrEmpty(hashValue)) {
            String androidIDHashName = "AID";
            super.addCacheTrack(androidIDHashName, hashValue);
        }
    }
}
