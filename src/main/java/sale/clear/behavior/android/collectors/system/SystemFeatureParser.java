package sale.clear.behavior.android.collectors.system;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps feature names to fixed integer codes. Entries gated by API level are absent on older
 * devices.
 */
public class SystemFeatureParser {

    /**
     * Filled once in the constructor and never changed afterwards.
     */
    private final Map<String, Integer> mapFeatureAndSupport = new HashMap<>();

    public SystemFeatureParser() {
        this.initialize();
    }

    private void initialize() {
        final String FEATURE_WIFI = "android.hardware.wifi";
        final String FEATURE_WIFI_RTT = "android.hardware.wifi.rtt";
        final String FEATURE_ETHERNET = "android.hardware.ethernet";
        final String FEATURE_TELEPHONY_GSM = "android.hardware.telephony.gsm";

        mapFeatureAndSupport.put(FEATURE_WIFI, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            mapFeatureAndSupport.put(FEATURE_WIFI_RTT, 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            mapFeatureAndSupport.put(FEATURE_ETHERNET, 64);
        mapFeatureAndSupport.put(FEATURE_TELEPHONY_GSM, 8);
    }

    public int parseToSystemSupport(String feature) {
        Integer typeValue = mapFeatureAndSupport.get(feature);

        // Unknown features, and features not registered on this API level, map to 0.
        return typeValue != null ? typeValue : 0;
    }
}
