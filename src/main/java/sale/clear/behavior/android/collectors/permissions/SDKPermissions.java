package sale.clear.behavior.android.collectors.permissions;

import android.Manifest;
import android.content.Context;

/**
 * The permissions that the collectors check before reading protected values.
 */
public final class SDKPermissions {

    public static boolean readPrivilegedPhoneGranted(Context context) {
        return Permissions.isGranted(context, "android.permission.READ_PRIVILEGED_PHONE_STATE");
    }

    /**
     * Either fine or coarse location counts as granted.
     */
    public static boolean locationGranted(Context context) {
        return Permissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || Permissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
