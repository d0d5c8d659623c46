/*
 * Translates PackageManager feature names into ConnectionSupportFlag values through a map filled
 * once in the constructor. Wi-Fi and GSM are always mapped, Ethernet is mapped from API 24 and
 * Wi-Fi RTT from API 28.
 */
package sale.clear.behavior.android.collectors.system;

import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionSupportFlag;

public class SystemFeatureParser {

    private final Map<String, Integer> mapFeatureAndSupport = new HashMap<>();

    public SystemFeatureParser() {
        this.initialize();
    }

    private void initialize() {
        mapFeatureAndSupport.put(PackageManager.FEATURE_WIFI, ConnectionSupportFlag.WIFI);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            mapFeatureAndSupport.put(PackageManager.FEATURE_WIFI_RTT, ConnectionSupportFlag.RTT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            mapFeatureAndSupport.put(PackageManager.FEATURE_ETHERNET, ConnectionSupportFlag.ETHERNET);
        mapFeatureAndSupport.put(PackageManager.FEATURE_TELEPHONY_GSM, ConnectionSupportFlag.GSM);
    }

    public int parseToSystemSupport(String feature) {
        Integer typeValue = mapFeatureAndSupport.get(feature);

        // Any unmapped name, including one left out on this API level, falls back to DEFAULT. For
        // example, FEATURE_WIFI_RTT on API 27 returns DEFAULT.
        return typeValue != null ? typeValue : ConnectionSupportFlag.DEFAULT;
    }
}
