/*
 * Checks whether the currently active network uses a given NetworkCapabilities transport, querying
 * afresh on each call. getActiveNetwork needs API 23.
 */
package sale.clear.behavior.android.collectors.validators.connections;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import sale.clear.behavior.android.collectors.validators.Validator;

@RequiresApi(api = Build.VERSION_CODES.M)
public class NetworkCapabilityTransportValidator implements Validator<Integer> {

    private final ConnectivityManager mConnectivityManager;

    public NetworkCapabilityTransportValidator(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    @Override
    public boolean isValid(Integer transport) {
        Network activeNetwork = mConnectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);
        // With no active network or no capabilities the result is false. The Integer is unboxed
        // for hasTransport, so a null input throws. For example, TRANSPORT_WIFI is true only while
        // Wi-Fi is the active network.
        return networkCapabilities != null && networkCapabilities.hasTransport(transport);
    }
}
