/*
 * Caches two telephony readings from the given TelephonyManager: roaming as "1" or "0" under
 * NetworkRoamingState, and the raw getDataState integer as text under GsmState.
 */
package sale.clear.behavior.android.collectors.variables.connection;

import android.content.Context;
import android.telephony.TelephonyManager;

import sale.clear.behavior.android.cache.VariablesCache;

public class GsmVariables extends VariablesCache {

    private final TelephonyManager mTelephonyManager;

    public GsmVariables(Context context, TelephonyManager telephonyManager) {
        super(context);

        mTelephonyManager = telephonyManager;
    }

    public void start() {
        String isNetworkRoaming = "NetworkRoamingState";

        String isNetworkRoamingValue = (mTelephonyManager.isNetworkRoaming()) ? "1" : "0";

        super.addCache(isNetworkRoaming, isNetworkRoamingValue);

        String gsmState = "GsmState";
        // The data state is stored as its numeric constant, not a name, so readers must map it
        // through TelephonyManager's DATA_ constants.
        String gsmStateValue = Integer.toString(mTelephonyManager.getDataState());

        super.addCache(gsmState, gsmStateValue);
    }
}
