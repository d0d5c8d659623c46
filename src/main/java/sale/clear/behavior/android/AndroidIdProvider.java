package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

public class AndroidIdProvider {

  public AndroidIdProvider(Context context) {}

  public final String getAndroidId() {
    String androidId = Invoke.secureRun(() -> {
      throw null;
    }, "");
    // Null or empty ids give null rather than a hash, so callers can tell no value was read.
    if (StringHelper.isNotNullOrEmpty(androidId)) {
      return HashUtils.hashString(androidId);
    }
    return null;
  }
}
