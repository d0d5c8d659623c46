/*
 * Builds a bitmask of connection-related system features reported by the given PackageManager.
 * Each feature is checked with SystemFeatureValidator, and each accepted one is turned into a bit
 * by SystemFeatureParser. A rejected feature adds DEFAULT (0), so the result holds only the bits
 * of accepted features.
 */
package sale.clear.behavior.android.collectors.connections.bitwises;

import static android.content.pm.PackageManager.FEATURE_ETHERNET;
import static android.content.pm.PackageManager.FEATURE_TELEPHONY_GSM;
import static sale.clear.behavior.android.collectors.connections.constants.ConnectionSupportFlag.DEFAULT;

import android.content.pm.PackageManager;
import android.os.Build;

import sale.clear.behavior.android.collectors.system.SystemFeatureParser;
import sale.clear.behavior.android.collectors.validators.connections.SystemFeatureValidator;

public class ConnectionSystemSupportsBitwise {

    private final PackageManager mPackageManager;

    public ConnectionSystemSupportsBitwise(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    /**
     * WiFi and GSM telephony are probed on every release. WiFi RTT is probed only from Pie and
     * Ethernet only from Nougat, so those bits stay clear on older releases whatever the hardware.
     */
    public int getValue() {
        int packageManagerBitwiseValue = getConnectionSupportDefaultValue();

        packageManagerBitwiseValue |= getSystemSupportBitwiseValue(PackageManager.FEATURE_WIFI);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManagerBitwiseValue |= getSystemSupportBitwiseValue(PackageManager.FEATURE_WIFI_RTT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packageManagerBitwiseValue |= getSystemSupportBitwiseValue(FEATURE_ETHERNET);
        }

        packageManagerBitwiseValue |= getSystemSupportBitwiseValue(FEATURE_TELEPHONY_GSM);

        return packageManagerBitwiseValue;
    }

    /**
     * A validator and a parser are created for each feature, and the mapping from feature name to
     * bit lives in the parser, not in this class.
     */
    private int getSystemSupportBitwiseValue(String systemFeature) {
        SystemFeatureValidator systemFeatureValidator = new SystemFeatureValidator(mPackageManager);

        if (systemFeatureValidator.isValid(systemFeature)) {
            SystemFeatureParser systemFeatureParser = new SystemFeatureParser();
            return systemFeatureParser.parseToSystemSupport(systemFeature);
        }

        return getConnectionSupportDefaultValue();
    }

    private int getConnectionSupportDefaultValue() {
        return DEFAULT;
    }
}
