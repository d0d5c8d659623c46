/*
 * Looks up the installer on devices below API 30 through the older getInstallerPackageName call.
 * Exceptions from that call reach the caller.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.PackageManager;

public class ApplicationsInfoMinorRVersion extends ApplicationsPackageInfo {
    public ApplicationsInfoMinorRVersion(PackageManager packageManager){
        super(packageManager);
    }

    @Override
    protected String getPackageNameOfVersion(String packageName)
    {
        return mPackageManager.getInstallerPackageName(packageName);
    }
}
