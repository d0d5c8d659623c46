package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.ListHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Collects installed applications that request the mock location permission.
 *
 */

public class AppsGPSMockCollector extends VariablesCache implements Collector {

    private final Context mContext;

    public AppsGPSMockCollector(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Runs synchronously and reports completion only after both keys are cached.
     */
    @Override
    public void start() {
        this.collectMockVariables();
        CollectorExecutionManager.collectFinished(AppsGPSMockCollector.class);
    }

    /**
     * Add a variable with the number and list of applications installed in the device
     * that request the mock location permission.
     *
     */
    public void collectMockVariables() {
        // One package query per installed app, so cost grows with the number of installed apps.
        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        
        List<String> appsWithMockPermission = new ArrayList<>();
        for (ApplicationInfo applicationInfo : packages) {
            PackageInfo packageInfo;
            try {
                packageInfo = pm.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = packageInfo.requestedPermissions;
    
                // Apps that declare no permissions have a null array rather than an empty one.
                if (requestedPermissions == null) continue;
                
                for (int i = 0; i < requestedPermissions.length; i++) {
    
                    final String PERMISSION_FINE_MOCK_LOCATION = "android.permission.ACCESS_MOCK_LOCATION";
                    if (requestedPermissions[i].equals(PERMISSION_FINE_MOCK_LOCATION)) {
    
                        // The host app is excluded so that its own permission request is not
                        // counted.
                        boolean isCurrentApp = applicationInfo.packageName.equals(mContext.getPackageName());
                        if(isCurrentApp) continue;
    
                        // ApplicationInfo.name is the app's Application class name and is often
                        // null. Null entries are recorded by package name so they still count.
                        if (applicationInfo.name != null) {
                            appsWithMockPermission.add(applicationInfo.name);
                        } else {
                            appsWithMockPermission.add(applicationInfo.packageName);
                        }
    
                    } 
                }

            } catch (Exception ignored) { }
        }
        // The count includes the entries recorded by package name, so it always equals the length
        // of the list.
        addCache("AppsMockGPSCount", String.valueOf(appsWithMockPermission.size()));
        addCache("AppsMockGPS", ListHelper.convertToString(appsWithMockPermission));
    }
}
