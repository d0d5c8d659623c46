/*
 * Caches two lists of package names from an InstalledAppsInfoContext: apps installed by Aptoide
 * and apps installed manually. For each list, start first checks ListHelper.hasItem, and only when
 * that passes writes two entries: the names joined with "|" and the list size as a decimal string.
 * A list that fails the check leaves both of its keys unset, rather than storing them with a zero
 * count.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.helpers.ListHelper;

public class SuspectAppsVariables extends VariablesCache {
    private final InstalledAppsInfoContext mInstalledAppsInfoContext;

    public SuspectAppsVariables(Context context, InstalledAppsInfoContext installedAppsInfoContext) {
        super(context);

        mInstalledAppsInfoContext = installedAppsInfoContext;
    }

    public void start() {
        List<String> appsInstalledByAptoide = mInstalledAppsInfoContext.getInstalledByAptoide();
        addAppsInstalledByAptoideVariablesIfValid(appsInstalledByAptoide);

        List<String> appsInstalledManually = mInstalledAppsInfoContext.getInstalledManually();
        addAppsManuallyInstalledIfValid(appsInstalledManually);
    }

    private void addAppsInstalledByAptoideVariablesIfValid(List<String> appsInstalledByAptoide) {
        if (ListHelper.hasItem(appsInstalledByAptoide)) {
            addAppsInstalledByAptoideVariables(appsInstalledByAptoide);
        }
    }

    private void addAppsManuallyInstalledIfValid(List<String> appsInstalledManually) {
        if (ListHelper.hasItem(appsInstalledManually)) {
            addAppsManuallyInstalled(appsInstalledManually);
        }
    }

    private void addAppsInstalledByAptoideVariables(List<String> appsInstalledByAptoide) {
        String appsInstalledByAptoideKey = "AppsInstalledByAptoide";

        // The joined names are not truncated, unlike the installers list, so the value grows with
        // the list; three names give "a|b|c", and the count becomes "3".
        String appsInstalledByAptoideValue = TextUtils.join("|", appsInstalledByAptoide);

        super.addCache(appsInstalledByAptoideKey, appsInstalledByAptoideValue);

        String appsInstalledByAptoideCountKey = "AppsInstalledByAptoideCount";

        String appsInstalledByAptoideCount = Integer.toString(appsInstalledByAptoide.size());
        super.addCache(appsInstalledByAptoideCountKey, appsInstalledByAptoideCount);
    }

    private void addAppsManuallyInstalled(List<String> appsManuallyInstalled) {
        String appsManuallyInstalledCountKey = "AppsManuallyInstalledCount";

        // Same pair of entries as for Aptoide, but written in the other order: count first, then
        // the joined names.
        String appsManuallyInstalledCount = Integer.toString(appsManuallyInstalled.size());
        super.addCache(appsManuallyInstalledCountKey, appsManuallyInstalledCount);

        String appsManuallyInstalledKey = "AppsManuallyInstalled";

        String appsManuallyInstalledValue = TextUtils.join("|", appsManuallyInstalled);
        super.addCache(appsManuallyInstalledKey, appsManuallyInstalledValue);
    }
}
