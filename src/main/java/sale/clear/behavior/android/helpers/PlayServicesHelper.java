/*
 * Maps Google Play Services availability onto the three codes in GooglePlayServicesStatus.
 * checkGooglePlayServices first rejects an old platform and library pairing. It then asks
 * GoogleApiAvailability and splits failures into user-resolvable or not. playServicesAvailable
 * reduces that result to a boolean.
 */
package sale.clear.behavior.android.helpers;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sale.clear.behavior.android.helpers.flags.GooglePlayServicesStatus;

public class PlayServicesHelper {
    public static int checkGooglePlayServices(Context context) {

        // An unsupported pairing reports RESOLVABLE_ERROR without querying the device at all.
        if (isUnsupportedVersion()) { return GooglePlayServicesStatus.RESOLVABLE_ERROR; }

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (status == ConnectionResult.SUCCESS) { return GooglePlayServicesStatus.SUCCESS; }

        // Every non-SUCCESS status is sorted by isUserResolvableError into one of the two error
        // codes.
        return (googleApiAvailability.isUserResolvableError(status)) ? GooglePlayServicesStatus.RESOLVABLE_ERROR : GooglePlayServicesStatus.UNRESOLVABLE_ERROR;
    }

    public static boolean playServicesAvailable(Context context) {

        int playServicesStatus = checkGooglePlayServices(context);

        // Both error codes count as unavailable.
        return playServicesStatus == GooglePlayServicesStatus.SUCCESS;
    }

    private static boolean isUnsupportedVersion() {

        //Android P or older combined with an old Play Services build is treated as unsupported
        final boolean oldestVersion = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
        // Both checks are inclusive: API 28 itself counts as old, and a library version equal to
        // this threshold still counts as unsupported.
        final int minimumPlayServicesSupportedVersion = 451000;

        return (oldestVersion &&
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE <= minimumPlayServicesSupportedVersion);

    }

}
