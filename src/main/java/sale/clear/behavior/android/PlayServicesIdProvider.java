/*
 * Returns a hashed identifier obtained from Google Play services, or null. getId runs
 * fetchPlayServicesId through Invoke.secureRun with a null fallback, turns a null or empty id into
 * null and otherwise returns its 32-character HashUtils digest; fetchPlayServicesId first requires
 * Play services to report ConnectionResult.SUCCESS.
 */
package sale.clear.behavior.android;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

public class PlayServicesIdProvider {

  public PlayServicesIdProvider(Context context) {}

  public String getId() {
    String playServicesId = Invoke.secureRun(this::fetchPlayServicesId, null);
    // Null and empty are handled alike, so callers get null whenever no usable id was read, never
    // a digest of an empty string.
    if (StringHelper.isNullOrEmpty(playServicesId)) {
      return null;
    }
    return HashUtils.hashString(playServicesId);
  }

  public final String fetchPlayServicesId() {
    // Any status other than SUCCESS returns null.
    boolean isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(null) == ConnectionResult.SUCCESS;

    if (!isAvailable) {
      return null;
    }
    throw null;
  }
}
