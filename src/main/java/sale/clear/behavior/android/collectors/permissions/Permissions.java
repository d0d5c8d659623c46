/*
 * Reports whether the app holds a named permission, choosing the check by API level. From API 23
 * it asks checkSelfPermission about this app; below that it uses checkCallingOrSelfPermission,
 * which also counts the grant of a calling IPC process. Both paths compare against
 * PERMISSION_GRANTED, so a denied or unknown name returns false.
 */
package sale.clear.behavior.android.collectors.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Permissions {

    public static boolean isGranted(final Context context,
                                    final String permissionName) {
        // Runtime permissions start at API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isGrantedNewestVersions(context, permissionName);
        }
        return isGrantedOldVersions(context, permissionName);
    }

    private static boolean isGrantedNewestVersions(final Context context,
                                                   final String permissionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
        return false;
    }

    private static boolean isGrantedOldVersions(final Context context,
                                                final String permissionName) {
        return (context.checkCallingOrSelfPermission(permissionName) ==
                PackageManager.PERMISSION_GRANTED);
    }
}
