/*
 * Caches the installer package name given to start under AppInstallerPackageName, unchanged;
 * nothing here checks it for null or empty before storing.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;

public class MainInstallerPackageNameVariables extends VariablesCache {
    public MainInstallerPackageNameVariables(Context context) {
        super(context);
    }

    public void start(String installerPackageName) {
        String appInstallerPackageNameKey = "AppInstallerPackageName";

        super.addCache(appInstallerPackageNameKey, installerPackageName);
    }
}
