/*
 * Looks up the installer on API 30 and later by reading the installing package from the install
 * source info. Any exception, such as one for a package that is not installed, yields null
 * instead.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class ApplicationsInfoMajorRVersion extends ApplicationsPackageInfo {
    public ApplicationsInfoMajorRVersion(PackageManager packageManager){
        super(packageManager);
    }
    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    protected String getPackageNameOfVersion(String packageName) {
        try {
            return mPackageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
        }catch (Exception ex){
            return null;
        }
    }
}
