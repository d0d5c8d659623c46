package sale.clear.behavior.android.collectors.apps.root;

import android.os.Build;

import java.io.File;

import sale.clear.behavior.android.helpers.StringHelper;

/**
 * Root evidence on the device itself: a build signed with test keys, or an su binary in a system
 * path.
 */
public class DeviceRootInfo {

    public boolean isRootedDevice() {
        if (StringHelper.ContainsIgnoreCase(Build.TAGS, "test-keys")) return true;

        String[] suPaths = new String[]{
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/data/local/bin/su",
                "/data/local/xbin/su",
                "/su/bin/su"};

        for (String suPath : suPaths) {
            if (new File(suPath).exists()) return true;
        }

        return false;
    }
}
