/*
 * Builds two bit masks that describe network connectivity and caches each one as a binary string.
 * ConnectionsSupports merges what the system reports as supported, via the PackageManager, with
 * what the Wi-Fi manager supports. ActiveConnections comes from the ConnectivityManager through
 * one of two API-specific getters. The managers are fixed at construction, while new bitwise
 * helper objects are created on every start call.
 */
package sale.clear.behavior.android.collectors.variables.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.connections.bitwises.ActiveConnectionsBitwise;
import sale.clear.behavior.android.collectors.connections.bitwises.ConnectionSystemSupportsBitwise;
import sale.clear.behavior.android.collectors.connections.bitwises.WifiSupportsBitwise;

public class ConnectionsBitwiseVariables extends VariablesCache {

    private final WifiManager mWifiManager;

    private final ConnectivityManager mConnectivityManager;

    private final PackageManager mPackageManager;

    public ConnectionsBitwiseVariables(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, PackageManager packageManager) {
        super(context);

        mWifiManager = wifiManager;
        mConnectivityManager = connectivityManager;
        mPackageManager = packageManager;
    }

    public void start() {
        String connectionsSupports = "ConnectionsSupports";
        String activeConnections = "ActiveConnections";

        super.addCache(connectionsSupports, getConnectionsSupportsBitwiseValue(mWifiManager, mPackageManager));
        super.addCache(activeConnections, getActiveConnectionsBitwiseValue(mConnectivityManager));
    }

    private String getConnectionsSupportsBitwiseValue(WifiManager wifiManager, PackageManager packageManager) {
        // Starting at 0 and OR-ing in both helper values gives the union of their flags; 0b0101 |
        // 0b0010 yields 7, stored as "111".
        int supportsBitwiseValue = 0;
        ConnectionSystemSupportsBitwise connectionSystemSupportsBitwise = new ConnectionSystemSupportsBitwise(packageManager);
        WifiSupportsBitwise wifiSupportsBitwise = new WifiSupportsBitwise(wifiManager);

        supportsBitwiseValue |= connectionSystemSupportsBitwise.getValue();
        supportsBitwiseValue |= wifiSupportsBitwise.getValue();

        // toBinaryString drops leading zeros, so the string length follows the highest set bit,
        // and a mask of 0 becomes "0".
        return Integer.toBinaryString(supportsBitwiseValue);
    }

    private String getActiveConnectionsBitwiseValue(ConnectivityManager connectivityManager){
        int connectivityBitwiseValue = 0;
        ActiveConnectionsBitwise activeConnectionsBitwise = new ActiveConnectionsBitwise(connectivityManager);
        // API 23 (M) and later use the newer getter, and older releases use the other one; exactly
        // one of them is OR-ed into the zero start value.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityBitwiseValue |= activeConnectionsBitwise.getMajorOrEqualApi23Value();
        }
        else{
            connectivityBitwiseValue |= activeConnectionsBitwise.getMinorApi23Value();
        }

        return Integer.toBinaryString(connectivityBitwiseValue);
    }
}
