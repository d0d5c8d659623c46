package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

public class SerialNumberProvider {

  public SerialNumberProvider(Context context) {}

  public final String getSerialNumber() {
    String serial = Invoke.secureRun(() -> {
      throw null;
    }, "");
    // Null or empty serials give null rather than a hash, so callers can tell no value was read.
    if (StringHelper.isNotNullOrEmpty(serial)) {
      return HashUtils.hashString(serial);
    }
    return null;
  }
}
