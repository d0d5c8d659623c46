/*
 * Names the Android density bucket for a densityDpi value.
 */
package sale.clear.behavior.android.helpers;

import android.util.DisplayMetrics;

public class ScreenBucketHelper {

    public static String getValueByDensityDpi(int densityCode) {

        switch (densityCode) {
            case DisplayMetrics.DENSITY_LOW:
                return "LDPI";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "MDPI";
            case DisplayMetrics.DENSITY_HIGH:
                return "HDPI";
            case DisplayMetrics.DENSITY_XHIGH:
                return "XHDPI";
            // Only the four exact constants above match; any other value, such as DENSITY_XXHIGH,
            // returns UNKNOWN.
            default:
                return "UNKNOWN";
        }
    }
}
