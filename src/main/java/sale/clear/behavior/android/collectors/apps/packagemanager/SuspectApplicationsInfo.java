/*
 * Builds two lists of shortened app names as the caller feeds it installer and app name pairs one
 * at a time. One list holds apps whose installer name contains a fixed store string, the other
 * holds apps that look installed by hand, and a single pair can land in both. Names containing a
 * dot are lowercased, stripped of common words and shortened through ApplicationPackageFormatter
 * before storing. The getters return the live lists.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.collectors.apps.formatters.ApplicationPackageFormatter;

public class SuspectApplicationsInfo {
    private final List<String> mAppsInstalledByAptoide;
    private final List<String> mAppsInstalledManually;

    public SuspectApplicationsInfo() {
        mAppsInstalledByAptoide = new ArrayList<>();
        mAppsInstalledManually = new ArrayList<>();
    }


    public void setSuspectsAppsIfExists(String installerPackageName, String applicationName) {
        setAppInstalledByAptoideIfExist(installerPackageName, applicationName);
        setInstalledManuallyAppIfExist(installerPackageName, applicationName);
    }

    private void setAppInstalledByAptoideIfExist(String installerPackageName, String applicationName) {
        var aptoidePackage = "aptoide";
        // The check allows adding while the size is 0 to 10, so the list holds at most 11 names. A
        // null installer name throws NullPointerException on contains.
        if (installerPackageName.contains(aptoidePackage) && mAppsInstalledByAptoide.size() <= 10) {
            var formattedApplicationName = formatApplicationName(applicationName);
            mAppsInstalledByAptoide.add(formattedApplicationName);
        }
    }

    private void setInstalledManuallyAppIfExist(String installerPackageName, String applicationName) {
        var manuallyPackageInstaller = "com.google.android.packageinstaller";
        // Matches when the installer name occurs inside the application name, or when the
        // installer is the system package installer. The same 11-entry cap applies.
        if ((applicationName.contains(installerPackageName) || installerPackageName.contains(manuallyPackageInstaller)) && mAppsInstalledManually.size() <= 10) {
            var formattedApplicationName = formatApplicationName(applicationName);
            mAppsInstalledManually.add(formattedApplicationName);
        }
    }


    public List<String> getInstalledAppsByAptoide(){
        return mAppsInstalledByAptoide;
    }

    public List<String> getInstalledManuallyApps(){
        return mAppsInstalledManually;
    }

    /**
     * Names without a dot are stored unchanged and not lowercased, while "com.app.webview" is
     * stored as "c-wb1".
     */
    private String formatApplicationName(String applicationName) {
        if (applicationName.contains(".")) {
            applicationName = ApplicationPackageFormatter.removeCommonAppNameWords(applicationName);
            applicationName = ApplicationPackageFormatter.getValueFormatted(applicationName);
        }
        return applicationName;
    }
}
