/*
 * Picks the ApplicationsPackageInfo subclass that matches the running API level once, at
 * construction. R and above get the install-source lookup, and older devices get the legacy
 * installer call. getApplicationsInfo returns that same instance every time.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.PackageManager;
import android.os.Build;

public class ApplicationsPackageInfoFactory {
    private final ApplicationsPackageInfo mApplicationsPackageInfo;

    public ApplicationsPackageInfoFactory(PackageManager packageManager){
        mApplicationsPackageInfo = setPackageInfo(packageManager);
    }

    public ApplicationsPackageInfo getApplicationsInfo(){
        return mApplicationsPackageInfo;
    }

    private ApplicationsPackageInfo setPackageInfo(PackageManager packageManager){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return new ApplicationsInfoMajorRVersion(packageManager);
        else
            return new ApplicationsInfoMinorRVersion(packageManager);
    }

}
