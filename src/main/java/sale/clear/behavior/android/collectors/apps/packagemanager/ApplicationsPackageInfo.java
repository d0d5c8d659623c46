/*
 * Forms the shared base for package manager queries. Subclasses supply the installer lookup
 * through getPackageNameOfVersion, and getInstallerPackageName forwards to it. getApplicationsInfo
 * lists installed applications with metadata, using the flags-object overload on API 33 and later
 * and the int-flag overload before that.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public abstract class ApplicationsPackageInfo {
    protected final PackageManager mPackageManager;
    public ApplicationsPackageInfo(PackageManager packageManager){
        this.mPackageManager = packageManager;
    }

    /**
     * Each subclass implements this for its API range. ApplicationsPackageInfoFactory decides
     * which subclass is built.
     */
    protected abstract String getPackageNameOfVersion(String packageName);

    public String getInstallerPackageName(String packageName) {
        return getPackageNameOfVersion(packageName);
    }
    public List<ApplicationInfo> getApplicationsInfo() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return mPackageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
        else
            return mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    }
}
