/*
 * Reads an installed package's first install time, in epoch milliseconds as PackageInfo reports
 * it.
 */
package sale.clear.behavior.android.helpers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoHelper {
    public static long getFirstInstallTime(PackageManager packageManager, String packageName) {

        try {
            PackageInfo appInfo = packageManager.getPackageInfo(packageName, 0);

            return appInfo.firstInstallTime;
        } catch (Exception ignored) {

        }

        // Reached when the lookup throws, e.g. for a package that is not installed; callers get 0
        // for any failure.
        return 0;
    }
}
