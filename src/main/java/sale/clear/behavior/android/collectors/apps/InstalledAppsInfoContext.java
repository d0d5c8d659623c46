/*
 * Builds, once and during construction, a summary of installed applications: installer package
 * names, suspect-app lists, a root flag and the earliest and latest install times. The constructor
 * calls initialize, which seeds the root flag from DeviceRootInfo, loads application info through
 * ApplicationsPackageInfoFactory and walks each app in setApplicationInfoValues. The getters only
 * return what that single pass stored, so none of them triggers a fresh scan. Apps lacking a name
 * or an installer are dropped before any processing. The time values come from the kept apps,
 * sorted by install time and handed to ApplicationsDateTimesInfo.
 */
package sale.clear.behavior.android.collectors.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sale.clear.behavior.android.collectors.apps.formatters.ApplicationPackageFormatter;
import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsDateTimesInfo;
import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsPackageInfo;
import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsPackageInfoFactory;
import sale.clear.behavior.android.collectors.apps.packagemanager.InstalledAppInfo;
import sale.clear.behavior.android.collectors.apps.packagemanager.SuspectApplicationsInfo;
import sale.clear.behavior.android.collectors.apps.root.DeviceRootInfo;
import sale.clear.behavior.android.collectors.apps.root.RootedApps;
import sale.clear.behavior.android.helpers.ListHelper;
import sale.clear.behavior.android.helpers.PackageInfoHelper;
import sale.clear.behavior.android.helpers.StringHelper;

public class InstalledAppsInfoContext {

    private final PackageManager mPackageManager;

    /**
     * Holds one formatted installer name per kept app, duplicates included; it is deduplicated and
     * capped only when read.
     */
    private List<String> InstallerPackagesName;
    private List<InstalledAppInfo> installedAppsInfo;
    private SuspectApplicationsInfo suspectApplicationsInfo;
    /**
     * Set in setDateTimeValues at the end of construction and unboxed by the long getters below.
     */
    private Long mFirstInstallTime;
    private Long mLastInstallTime;

    /**
     * Starts from the DeviceRootInfo check and can only move from false to true during the app
     * scan, never back to false.
     */
    private boolean mIsRootedDevice;

    public InstalledAppsInfoContext(PackageManager packageManager) {
        mPackageManager = packageManager;

        initialize();
    }

    public List<String> getInstalledByAptoide() {
        return this.suspectApplicationsInfo.getInstalledAppsByAptoide();
    }

    public List<String> getInstalledManually() {
            return this.suspectApplicationsInfo.getInstalledManuallyApps();
    }

    /**
     * ListHelper removes the duplicate installer names, and at most the first 10 are returned, so
     * 14 distinct names yield entries 0 to 9.
     */
    public List<String> getDistinctInstalledPackagesNames() {
        List<String> distinctInstalledPackagesNames = ListHelper.convertToDistinctList(InstallerPackagesName);

        int maxSizeSupported = 10;

        if (distinctInstalledPackagesNames.size() > maxSizeSupported) {
            return distinctInstalledPackagesNames.subList(0, maxSizeSupported);
        }

        return distinctInstalledPackagesNames;
    }

    public long getFirstInstallTime() {
        return mFirstInstallTime;
    }

    public long getLastInstallTime() {
        return mLastInstallTime;
    }

    public boolean getIsRootedDevice() {
        return mIsRootedDevice;
    }

    private void initialize() {
        InstallerPackagesName = new ArrayList<>();
        installedAppsInfo= new ArrayList<>();

        // Root detection starts here; the per-app scan below only runs its own check while this
        // flag is still false.
        DeviceRootInfo deviceRootInfo = new DeviceRootInfo();
        mIsRootedDevice = deviceRootInfo.isRootedDevice();

        suspectApplicationsInfo = new SuspectApplicationsInfo();

        ApplicationsPackageInfo applicationsPackageInfo = getApplicationsPackageInfo();
        List<ApplicationInfo> applicationsInfo = applicationsPackageInfo.getApplicationsInfo();

        // The factory's ApplicationsPackageInfo is passed along as well, because the loop asks it
        // for each app's installer package name.
        setApplicationInfoValues(applicationsInfo, applicationsPackageInfo);
    }

    private ApplicationsPackageInfo getApplicationsPackageInfo() {
        ApplicationsPackageInfoFactory applicationsPackageInfoFactory = new ApplicationsPackageInfoFactory(mPackageManager);

        return applicationsPackageInfoFactory.getApplicationsInfo();
    }

    private void setApplicationInfoValues(List<ApplicationInfo> applicationsInfo, ApplicationsPackageInfo applicationsPackageInfo) {

        final RootedApps rootedApps = new RootedApps();

        for (ApplicationInfo applicationInfo : applicationsInfo) {

            // ApplicationInfo.name is the app's Application class name, null when none is declared;
            // the package name stands in for it then.
            String applicationName = StringHelper.isNullOrEmpty(applicationInfo.name) ? applicationInfo.packageName : applicationInfo.name;
            String applicationPackageName = applicationInfo.packageName;
            String applicationInstallerPackageName = applicationsPackageInfo.getInstallerPackageName(applicationPackageName);

            // Apps without a name or an installer are skipped completely. They add nothing to the
            // suspect lists, root check, installer names or install times.
            if (StringHelper.isNullOrEmpty(applicationName) || TextUtils.isEmpty(applicationInstallerPackageName)) {
                continue;
            }

            // Each kept app is recorded together with its first install time so the list can be
            // sorted afterwards.
            addInstalledAppsInfo(applicationName, applicationPackageName, applicationInstallerPackageName);

            suspectApplicationsInfo.setSuspectsAppsIfExists(applicationInstallerPackageName, applicationName);

            // Once any app marks the device as rooted, later apps are no longer checked, so a
            // later non-rooted result cannot overwrite true with false.
            if(isNotRootedDevice()){
                mIsRootedDevice = rootedApps.checkRootedApp(applicationName);
            }

            setInstallerPackagesName(applicationInstallerPackageName);
        }

        // Runs after the loop so the times are computed from every kept app.
        setDateTimeValues();
    }

    private boolean isNotRootedDevice() { return !mIsRootedDevice; }

    private void setInstallerPackagesName(String installedPackageName) {
        // Names are stored in formatted form, so the later distinct list compares formatted names
        // rather than raw ones.
        String installedPackageNameFormatted = ApplicationPackageFormatter.getValueFormatted(installedPackageName);

        InstallerPackagesName.add(installedPackageNameFormatted);
    }

    private void sortInstalledAppsByInstalledTime(){
        Collections.sort(installedAppsInfo, new Comparator<InstalledAppInfo>() {
            @Override
            public int compare(InstalledAppInfo installedAppInfoCache, InstalledAppInfo installedAppInfo) {
                // Sorts in ascending order of first install time, so the earliest-installed app
                // ends up at index 0.
                return (installedAppInfoCache.getFirstInstallTime().compareTo(installedAppInfo.getFirstInstallTime()));
            }
        });
    }

    private void addInstalledAppsInfo(String appName, String appPackageName, String appInstallerPackageName) {
        // The install time is looked up by package name through PackageInfoHelper, not by the
        // display name.
        long appInfoFirstInstallTime = PackageInfoHelper.getFirstInstallTime(mPackageManager, appPackageName);

        InstalledAppInfo installedAppInfo = new InstalledAppInfo(appName, appPackageName, appInstallerPackageName, appInfoFirstInstallTime);
        installedAppsInfo.add(installedAppInfo);
    }

    private void setDateTimeValues() {
        // The sort is skipped for an empty list, but ApplicationsDateTimesInfo still receives the
        // list either way.
        if(ListHelper.hasItem(installedAppsInfo)) {
            sortInstalledAppsByInstalledTime();
        }

        ApplicationsDateTimesInfo applicationsDateTimesInfo = new ApplicationsDateTimesInfo(installedAppsInfo);

        mFirstInstallTime = applicationsDateTimesInfo.getFirstInstallTime();
        mLastInstallTime = applicationsDateTimesInfo.getLastInstallTime();
    }
}
