/*
 * Combines WifiManager capability queries into a ConnectionSupportFlag bitmask covering the 2.4
 * GHz band, the 5 GHz band and WiFi Direct (P2P). Each query returns its bit or DEFAULT (0), and
 * getValue ORs them together. For example, 5 GHz and P2P support give 16 | 4 = 20.
 */
package sale.clear.behavior.android.collectors.connections.bitwises;

import static sale.clear.behavior.android.collectors.connections.constants.ConnectionSupportFlag.DEFAULT;

import android.annotation.SuppressLint;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionSupportFlag;

public class WifiSupportsBitwise {

    private final WifiManager mWifiManager;

    public WifiSupportsBitwise(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    public int getValue() {
        int wifiManagerBitwiseValue = getConnectionSupportDefaultValue();
        wifiManagerBitwiseValue |= getConnectionGhz24SupportValue();

        // The 5 GHz and P2P queries run only from Lollipop on, matching their RequiresApi marks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wifiManagerBitwiseValue |= getConnectionGhz05SupportValue();
            wifiManagerBitwiseValue |= getConnectionP2pSupportValue();
        }

        return wifiManagerBitwiseValue;
    }

    /**
     * The 2.4 GHz query exists only from Android 12 (S). The version check comes first and
     * short-circuits, so older releases never make the call and always report 0 here, even on
     * hardware with that band.
     */
    @SuppressLint("NewApi")
    private int getConnectionGhz24SupportValue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && mWifiManager.is24GHzBandSupported()) {
            return ConnectionSupportFlag.GHZ_24;
        }
        return getConnectionSupportDefaultValue();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int getConnectionGhz05SupportValue() {
        if (mWifiManager.is5GHzBandSupported()) {
            return ConnectionSupportFlag.GHZ_05;
        }
        return getConnectionSupportDefaultValue();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int getConnectionP2pSupportValue() {
        if (mWifiManager.isP2pSupported()) {
            return ConnectionSupportFlag.P2P;
        }
        return getConnectionSupportDefaultValue();
    }

    private int getConnectionSupportDefaultValue() {
        return DEFAULT;
    }
}
