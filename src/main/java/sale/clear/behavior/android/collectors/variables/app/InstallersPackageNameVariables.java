/*
 * Caches, under one key, the distinct installed package names from an InstalledAppsInfoContext,
 * joined with "|" and capped at 150 characters.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;

public class InstallersPackageNameVariables extends VariablesCache {
    public InstallersPackageNameVariables(Context context) {
        super(context);
    }

    public void start(InstalledAppsInfoContext installedAppsInfoContext) {
        List<String> installedPackagesNames = installedAppsInfoContext.getDistinctInstalledPackagesNames();

        String installedPackagesNamesKey = "AllInstallerPackagesName";

        String installedPackagesNamesValue = TextUtils.join("|", installedPackagesNames);

        // The cap counts characters, not names, so the last name can be cut partway; a
        // 160-character join keeps only its first 150. Unlike the suspect-app lists, an empty list
        // still writes this key.
        int maxLengthValue = 150;
        if (installedPackagesNamesValue.length() > maxLengthValue) {
            installedPackagesNamesValue = installedPackagesNamesValue.substring(0, maxLengthValue);
        }

        super.addCache(installedPackagesNamesKey, installedPackagesNamesValue);
    }
}
