package sale.clear.behavior.android;

import android.content.Context;
import android.os.Build;

public final class PermissionChecker {
  /**
   * The context must be non-null, since both paths call into it.
   */
  public static boolean hasPermission(Context context, String permission) {
    if (Build.VERSION.SDK_INT >= 23) {
      // 0 is PackageManager.PERMISSION_GRANTED. API 23 and up use checkSelfPermission.
      return  Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(permission) == 0;
    } else {
      // Older APIs fall back to the calling-or-self check.
      return context.checkCallingOrSelfPermission(permission) == 0;

    }
  }

}
