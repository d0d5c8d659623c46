/*
 * Reads the rooted-device flag from the InstalledAppsInfoContext given at construction and caches
 * it under RootedDevice, after ConverterHelper.ToBit turns the boolean into a bit value.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.helpers.ConverterHelper;

public class RootVariables extends VariablesCache {

    private final InstalledAppsInfoContext mInstalledAppsInfoContext;

    public RootVariables(Context context, InstalledAppsInfoContext installedAppsInfoContext) {
        super(context);

        mInstalledAppsInfoContext = installedAppsInfoContext;
    }

    public void start() {
        boolean isRootedDevice = mInstalledAppsInfoContext.getIsRootedDevice();

        String isRootedDeviceVariableKey = "RootedDevice";

        // String.valueOf turns the ToBit result into text, because addCache is called with string
        // values throughout these classes.
        addCache(isRootedDeviceVariableKey, String.valueOf(ConverterHelper.ToBit(isRootedDevice)));
    }

}
