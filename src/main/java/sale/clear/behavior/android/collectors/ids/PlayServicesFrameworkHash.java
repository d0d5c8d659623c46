/*
 * Builds an identifier only when Google Play services report SUCCESS on the device. The identifier
 * is the ANDROID_ID, unless it is null or one excluded constant, followed by the application's
 * package name, hashed with MurmurHash3.hash128x64Seed31. getID runs inside Invoke.secureRun with
 * a null fallback. getHash returns null whenever the assembled string is null or empty.
 */
package sale.clear.behavior.android.collectors.ids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

/**
 * @hide
 */
public class PlayServicesFrameworkHash implements IHash {

    private Context mContext;

    /**
     * @param context The application context.
     */
    public PlayServicesFrameworkHash(Context context) {
        mContext = context;
    }

    @Override
    public String getHash() {
        String ID = Invoke.secureRun(this::getID, null);
        if (StringHelper.isNullOrEmpty(ID)) {
            return null;
        }
        return MurmurHash3.hash128x64Seed31(ID);
    }

    private String getID() {
        // Any status other than ConnectionResult.SUCCESS returns null before any ID is read, so
        // the hash is null on such devices.
        boolean isPlayServicesAvailable = isPlayServicesAvailable();
        if (isPlayServicesAvailable) {
            StringBuilder sb = new StringBuilder();
            String androidID = getAndroidID();
            if (androidID != null) {
                sb.append(androidID);
            }
            String packageName = getPackageName();
            if (packageName != null) {
                sb.append(packageName);
            }
            // With both parts present the result is androidID followed directly by packageName,
            // with no separator. With neither it is an empty string, which getHash turns into
            // null.
            return sb.toString();
        }
        return null;
    }

    private boolean isPlayServicesAvailable() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(mContext);
        return resultCode == ConnectionResult.SUCCESS;
    }


    /**
     * Returns the Android ID, or null if the Android ID is "9774d56d682e549c"
     */
    @SuppressLint("HardwareIds")
    private String getAndroidID() {
        final String androidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if ((androidID == null) || ("9774d56d682e549c".equals(androidID))) {
            return null;
        } else {
            return androidID;
        }
    }

    /**
     * Return the package name if it exists.
     */
    private String getPackageName() {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // Looks up the ApplicationInfo of the context's own package. NameNotFoundException
            // maps to null, so the ID is then built from the Android ID alone.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
            return applicationInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
