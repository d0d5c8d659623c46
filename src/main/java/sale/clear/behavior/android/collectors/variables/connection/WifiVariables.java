/*
 * Caches Wi-Fi details. The adapter state is always written. Link speed and SSID, plus frequency
 * from API 21, are written only when connection info is found. getWifiInfo picks its source by API
 * level: from API 31 (S) it reads the transport info of the active network's capabilities, and
 * below that it asks WifiManager for the current connection info.
 */
package sale.clear.behavior.android.collectors.variables.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import sale.clear.behavior.android.cache.VariablesCache;

public class WifiVariables extends VariablesCache {

    private final WifiManager mWifiManager;

    private final ConnectivityManager mConnectivityManager;

    public WifiVariables(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager) {
        super(context);

        mWifiManager = wifiManager;
        mConnectivityManager = connectivityManager;
    }

    public void start() {
        // The state is added before the info lookup, so it is cached even when no Wi-Fi info is
        // found and the other entries are skipped.
        addWifiState();
        WifiInfo wifiInfo = getWifiInfo();

        if (wifiInfo != null) {
            addWifiLinkSpeed(wifiInfo);
            addWifiSSID(wifiInfo);

            // getFrequency needs API 21, the LOLLIPOP level on addWifiFrequency.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addWifiFrequency(wifiInfo);
            }
        }
    }

    private void addWifiState() {
        int wifiStateValue = mWifiManager.getWifiState();

        String wifiState = "WifiState";
        super.addCache(wifiState, Integer.toString(wifiStateValue));
    }

    private void addWifiSSID(WifiInfo wifiInfo) {
        String wifiSSID = "WifiSSID";
        // The SSID is cached exactly as getSSID returns it, including any surrounding quotes.
        super.addCache(wifiSSID, wifiInfo.getSSID());
    }

    private void addWifiLinkSpeed(WifiInfo wifiInfo) {
        int wifiLinkSpeedValue = wifiInfo.getLinkSpeed();

        String wifiLinkSpeed = "WifiLinkSpeed";
        super.addCache(wifiLinkSpeed, Integer.toString(wifiLinkSpeedValue));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addWifiFrequency(WifiInfo wifiInfo) {
        int wifiFrequencyValue = wifiInfo.getFrequency();

        String wifiFrequency = "WifiFrequency";
        super.addCache(wifiFrequency, Integer.toString(wifiFrequencyValue));
    }

    private WifiInfo getWifiInfo() {
        WifiInfo wifiInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // When there is no active network, the capabilities lookup can return null; the check
            // on the next line turns that case into null Wi-Fi info.
            Network activeNetwork = mConnectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);
            // No active network or a non-Wi-Fi transport yields no Wi-Fi info
            TransportInfo transportInfo = networkCapabilities != null ? networkCapabilities.getTransportInfo() : null;
            wifiInfo = transportInfo instanceof WifiInfo ? (WifiInfo) transportInfo : null;
        } else {
            wifiInfo = mWifiManager.getConnectionInfo();
        }

        return wifiInfo;
    }
}
