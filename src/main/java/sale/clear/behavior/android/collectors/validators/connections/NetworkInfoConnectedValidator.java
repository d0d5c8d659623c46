/*
 * Tests whether a legacy ConnectivityManager network type, such as TYPE_WIFI, is currently
 * connected, using the per-type NetworkInfo lookup.
 */
package sale.clear.behavior.android.collectors.validators.connections;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sale.clear.behavior.android.collectors.validators.Validator;

public class NetworkInfoConnectedValidator implements Validator<Integer> {

    private final ConnectivityManager mConnectivityManager;

    public NetworkInfoConnectedValidator(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    @Override
    public boolean isValid(Integer connectivityType) {
        NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(connectivityType);
        // An unsupported type yields null info and so false. A null Integer throws on unboxing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
