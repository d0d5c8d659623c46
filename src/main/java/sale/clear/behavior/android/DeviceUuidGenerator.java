/*
 * Derives a device UUID from two strings: a digit signature built from the lengths of
 * android.os.Build fields, and the device serial number. generateUuid reads both through
 * Invoke.secureRun with an empty-string fallback and packs their String.hashCode values into the
 * two halves of a java.util.UUID, so the same two inputs always give the same UUID.
 */
package sale.clear.behavior.android;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

import sale.clear.behavior.android.helpers.Invoke;

public class DeviceUuidGenerator {
    public DeviceUuidGenerator(Context context) {
    }

    public String generateUuid() {
        String buildFingerprint = Invoke.secureRun(this::buildFingerprint, "");
        String serialNumber = Invoke.secureRun(this::getSerialNumber, "");
        // Each int hash is widened to long, so a negative hash sets the upper 32 bits of its UUID
        // half to ones.
        return new UUID(
                buildFingerprint.hashCode(),
                serialNumber.hashCode())
                .toString();
    }

    /**
     * The expression starts with a string, so each length % 10 is appended as a single digit
     * rather than summed, giving the prefix plus twelve digits; e.g. a BRAND of google (length 6)
     * puts 6 second after the prefix. CPU_ABI is read through secureRun with 0 as fallback.
     */
    public final String buildFingerprint() {
        return
                "C8"
                        + Build.BOARD.length() % 10
                        + Build.BRAND.length() % 10
                        + Invoke.secureRun(() -> Build.CPU_ABI.length(), 0) % 10
                        + Build.DEVICE.length() % 10
                        + Build.MANUFACTURER.length() % 10
                        + Build.MODEL.length() % 10
                        + Build.PRODUCT.length() % 10
                        + Build.DISPLAY.length() % 10
                        + Build.HOST.length() % 10
                        + Build.ID.length() % 10
                        + Build.TYPE.length() % 10
                        + Build.USER.length() % 10;
    }

    public final String getSerialNumber() {
        boolean permissionGranted = PermissionChecker.hasPermission(null,
            "android.permission.READ_PRIVILEGED_PHONE_STATE");

        // Build.getSerial exists from API 26 (O) and needs the privileged phone-state permission;
        // when either condition fails, the older Build.SERIAL field is read instead, with "0" as
        // the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && permissionGranted) {
            return Build.getSerial();
        }
        return Invoke.secureRun(() -> Build.SERIAL, "0");
    }
}
