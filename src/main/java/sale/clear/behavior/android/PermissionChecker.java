/*
 * Answers whether a permission is granted, choosing the Context check by Android version.
 */
package sale.clear.behavior.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionChecker {
  public static boolean hasPermission(Context context, String permission) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // API 23 and up use checkSelfPermission.
      return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    } else {
      // Before API 23, checkCallingOrSelfPermission grants if either the calling process or this
      // app holds the permission.
      return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

    }
  }

}
