/*
 * Runs five app-related variable groups over one InstalledAppsInfoContext built from the
 * PackageManager. start() first stores this app's installer name and the shared context in fields.
 * It then runs each group through Invoke.secureRun, one after another on the calling thread, and
 * sends the finish report once they have returned. The private methods read those fields, so they
 * depend on start() having set them first.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.pm.PackageManager;

import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.collectors.variables.app.AppTimesVariables;
import sale.clear.behavior.android.collectors.variables.app.InstallersPackageNameVariables;
import sale.clear.behavior.android.collectors.variables.app.MainInstallerPackageNameVariables;
import sale.clear.behavior.android.collectors.variables.app.RootVariables;
import sale.clear.behavior.android.collectors.variables.app.SuspectAppsVariables;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class InstalledAppsCollector implements Collector {
    private final Context mContext;
    private String mInstallerPackageName;
    private InstalledAppsInfoContext mInstalledAppsInfoContext;


    public InstalledAppsCollector(Context context) {
        mContext = context;
    }

    public void start(){
        PackageManager packageManager = mContext.getPackageManager();
        String appPackageName = mContext.getPackageName();

        // May be null when no installer is recorded, such as for an adb install; the value is
        // passed on unchanged to MainInstallerPackageNameVariables.
        mInstallerPackageName = packageManager.getInstallerPackageName(appPackageName);

        // One context object is shared by four of the groups; only the main-installer group uses
        // the stored installer name instead.
        mInstalledAppsInfoContext = new InstalledAppsInfoContext(packageManager);

        // Each group gets its own secureRun call rather than one call around all five, in this
        // fixed order.
        Invoke.secureRun(this::installersPackageName);
        Invoke.secureRun(this::mainInstallerApp);
        Invoke.secureRun(this::suspectApps);
        Invoke.secureRun(this::appTimes);
        Invoke.secureRun(this::rootVariables);

        // Sent after the five calls return. An exception from getPackageManager, getPackageName or
        // the context constructor happens outside secureRun and skips it.
        CollectorExecutionManager.collectFinished(InstalledAppsCollector.class);
    }

    private void installersPackageName() {
        InstallersPackageNameVariables installersPackageNameVariables = new InstallersPackageNameVariables(mContext);
        installersPackageNameVariables.start(mInstalledAppsInfoContext);
    }

    private void mainInstallerApp() {
        MainInstallerPackageNameVariables mainInstallerPackageNameVariables = new MainInstallerPackageNameVariables(mContext);
        mainInstallerPackageNameVariables.start(mInstallerPackageName);
    }

    private void suspectApps() {
        SuspectAppsVariables suspectAppsVariables = new SuspectAppsVariables(mContext, mInstalledAppsInfoContext);
        suspectAppsVariables.start();
    }

    private void rootVariables(){
        RootVariables rootVariables = new RootVariables(mContext, mInstalledAppsInfoContext);
        rootVariables.start();
    }

    private void appTimes(){
        AppTimesVariables appTimesVariables = new AppTimesVariables(mContext, mInstalledAppsInfoContext);
        appTimesVariables.start();
    }
}
