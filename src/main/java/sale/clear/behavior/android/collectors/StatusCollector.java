/*
 * Records two status values in the variables cache: whether location permission is granted, stored
 * as a bit string, and the Play services availability code, stored as decimal text. Each step is
 * wrapped separately in Invoke.secureRun.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.PlayServicesHelper;

public class StatusCollector extends VariablesCache implements Collector {

    private final Context mContext;

    public StatusCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        Invoke.secureRun(()-> addGPSPermission());
        Invoke.secureRun(()-> playServicesStatus());
    }

    private void addGPSPermission() {

        final boolean locationGranted = SDKPermissions.locationGranted(mContext);
        final String locationGrantedVariableName = "LocationGranted";

        // ConverterHelper.ToBitString turns the boolean permission result into the stored text
        // form.
        addCache(locationGrantedVariableName, ConverterHelper.ToBitString(locationGranted));
    }

    private void playServicesStatus() {

        final int playServicesStatus = PlayServicesHelper.checkGooglePlayServices(mContext);
        final String playServicesStatusVariableName = "PlayServicesStatus";

        // The integer status from PlayServicesHelper is stored unchanged as text, so a status of 2
        // is cached as "2".
        addCache(playServicesStatusVariableName, String.valueOf(playServicesStatus));
    }
}
