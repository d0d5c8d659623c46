/*
 * Records the app's install timestamps, read from a shared InstalledAppsInfoContext, as cached
 * variables: one for the first install and one for the latest. start runs the first-install step,
 * then the last-install step. Each step returns early below API 26 (O). Otherwise it passes its
 * epoch value to addTimeVariable, which formats it with DateHelper.toIsoLocalDateTime and stores
 * it through the inherited addCache.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.helpers.DateHelper;

public class AppTimesVariables extends VariablesCache {

    private final InstalledAppsInfoContext mInstalledAppsInfoContext;

    public AppTimesVariables(Context context, InstalledAppsInfoContext installedAppsInfoContext) {
        super(context);

        mInstalledAppsInfoContext = installedAppsInfoContext;
    }

    public void start() {
        addFirstInstallTime();
        addLastInstallTime();
    }

    private void addFirstInstallTime() {
        // The early return keeps the call to addTimeVariable, which is annotated as needing API
        // 26, from running on older devices; the same guard is repeated in addLastInstallTime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }


        String firstInstallTimeVariableName = "FirstInstallDate";
        long firstInstallTime = mInstalledAppsInfoContext.getFirstInstallTime();

        addTimeVariable(firstInstallTime, firstInstallTimeVariableName);
    }

    private void addLastInstallTime() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String lastInstallTimeVariableName = "LastInstallDate";
        long lastInstallTime = mInstalledAppsInfoContext.getLastInstallTime();

        addTimeVariable(lastInstallTime, lastInstallTimeVariableName);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void addTimeVariable(long installTime, String InstallTimeVariableName) {
        long defaultUnixTimeValue = 0;
        // Only positive times are stored, so a zero or negative value leaves the key unset instead
        // of caching a date at the epoch start.
        if (installTime > defaultUnixTimeValue) {
            String InstallTimeValue = DateHelper.toIsoLocalDateTime(installTime);

            addCache(InstallTimeVariableName, InstallTimeValue);
        }
    }
}
