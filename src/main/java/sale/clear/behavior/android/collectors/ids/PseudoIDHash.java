/*
 * Derives a UUID-formatted string from two Java String hash codes. The first comes from a digit
 * string built from the lengths of Build fields, the second from the device serial. It returns the
 * UUID text directly, with no MurmurHash step. Each part is read through Invoke.secureRun with an
 * empty-string fallback.
 */
package sale.clear.behavior.android.collectors.ids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.UUID;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.Invoke;

/**
 * @hide
 */
public class PseudoIDHash implements IHash {

    private Context mContext;

    /**
     * @param context The application context.
     */
    public PseudoIDHash(Context context) {
        mContext = context;
    }

    @Override
    public String getHash() {
        String buildID = Invoke.secureRun(this::getBuildID, "");
        String serial = Invoke.secureRun(this::getSerial, "");
        // The int hashCodes are widened to long, so each UUID half carries 32 bits of hash, and
        // its upper 32 bits are all zeros or all ones by sign.
        UUID deviceUUID = new UUID(buildID.hashCode(), serial.hashCode());
        return deviceUUID.toString();
    }

    private String getBuildID() {
        // Each term is one digit, the field length mod 10, appended as text after the prefix,
        // because % binds before string concatenation. For example, a 7-character BOARD and a
        // 6-character BRAND start the string with C876. CPU_ABI length is read separately with a
        // fallback of 0.
        return "C8" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Invoke.secureRun(() -> Build.CPU_ABI.length(), 0) % 10 +
                Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }

    private String getSerial() {
        // Build.getSerial is used only on API 26 and later with the privileged phone permission
        // granted. Otherwise the Build.SERIAL field is read, with "0" as the fallback.
        boolean permissionGranted = SDKPermissions.readPrivilegedPhoneGranted(mContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && permissionGranted) {
            return getSerialWithPermission();
        }
        return Invoke.secureRun(() -> Build.SERIAL, "0");
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String getSerialWithPermission() {
        return Build.getSerial();
    }
}
