/*
 * Holds an immutable record of one installed app: display name, package name, installer package
 * name and first install time. The install time is truncated to the whole minute on construction,
 * so apps installed within the same minute compare equal, and ApplicationsDateTimesInfo treats
 * such consecutive entries as repeats.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import java.util.Calendar;
import java.util.Date;

public class InstalledAppInfo {
    private final String mInstallerPackageName;
    private final String mApplicationName;
    private final String mPackageName;
    private final Long mFirstInstallTime;
    public InstalledAppInfo(String appName, String appPackageName,String appInstallerPackageName,Long appFirstInstallTime){
        mApplicationName = appName;
        mPackageName = appPackageName;
        mInstallerPackageName = appInstallerPackageName;
        mFirstInstallTime = setTimeZeroSeconds(appFirstInstallTime);
    }

    public Long getFirstInstallTime() {
        return mFirstInstallTime;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getInstallerPackageName(){
        return mInstallerPackageName;
    }
    /**
     * Uses the default Calendar, so the minute boundary is found in the device's time zone. For
     * example, 12:34:56.789 becomes 12:34:00.000. A null argument throws when new Date unboxes it.
     */
    private Long setTimeZeroSeconds(Long dateTime){
        var zeroSeconds = 0;
        var calendar = Calendar.getInstance();
        var date = new Date(dateTime);
        calendar.setTime(date);
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                zeroSeconds);
        // The six-argument set leaves milliseconds untouched, so they must be cleared separately
        // for equal minutes to compare equal.
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}
