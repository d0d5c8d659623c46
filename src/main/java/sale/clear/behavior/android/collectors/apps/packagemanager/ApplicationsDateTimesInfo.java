/*
 * Derives two timestamps from a list of installed apps: a first-install time chosen by walking the
 * list in order, and the install time of the list's final entry. Both are computed once in the
 * constructor and depend on the order the caller supplies. They stay 0 when ListHelper.hasItem
 * rejects the list, and the first-install time also stays 0 below API 24 or when every candidate
 * is dropped.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.helpers.ListHelper;

public class ApplicationsDateTimesInfo {
    private long mFirstInstallTime;
    private long mLastInstallTime;

    public ApplicationsDateTimesInfo(List<InstalledAppInfo> installedAppsInfo) {
        mFirstInstallTime = 0;
        mLastInstallTime = 0;
        setDateTimeValues(installedAppsInfo);
    }
    public long getFirstInstallTime() {
        return mFirstInstallTime;
    }
    public long getLastInstallTime() {
        return mLastInstallTime;
    }

    private void setDateTimeValues(List<InstalledAppInfo> installedAppsInfo) {
        if (ListHelper.hasItem(installedAppsInfo)) {
            setFirstInstallDateTime(installedAppsInfo);
            setLastInstallDateTime(installedAppsInfo);
        }
    }

    /**
     * Returns the earliest time in list order that was not repeated by the app right after it. For
     * example, [100, 100, 200] adds 100, removes it on the repeat, adds 200, and yields 200.
     */
    private void setFirstInstallDateTime(List<InstalledAppInfo> installedAppsInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long lastInstalledTimeSeen = 0;
            var distinctDates = new ArrayList<Long>();
            for (InstalledAppInfo installedAppInfo : installedAppsInfo) {
                var currentInstalledTime = installedAppInfo.getFirstInstallTime();
                // A time repeated by consecutive apps is dropped from the candidates
                if (lastInstalledTimeSeen == currentInstalledTime) {
                    // lastInstalledTimeSeen is not reset here, so a third consecutive 100 is also
                    // treated as a repeat. After [100, 200, 100], however, 100 is added again
                    // because the last seen time is 200.
                    distinctDates.removeIf(s -> s.equals(currentInstalledTime));
                } else {
                    distinctDates.add(currentInstalledTime);
                    lastInstalledTimeSeen = currentInstalledTime;
                }
            }
            if(distinctDates.size() > 0){
                mFirstInstallTime = distinctDates.get(0);
            }

        }
    }

    private void setLastInstallDateTime(List<InstalledAppInfo> installedAppsInfo){
        var installedAppsLastIndex = installedAppsInfo.size() - 1;
        // This is safe only because setDateTimeValues calls it after confirming the list has an
        // item.
        mLastInstallTime = installedAppsInfo.get(installedAppsLastIndex).getFirstInstallTime();
    }
}
