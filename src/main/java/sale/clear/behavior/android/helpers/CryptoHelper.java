/*
 * Hashes a string to a short decimal fingerprint: its UTF-8 bytes go through 32-bit MurmurHash3
 * (x86 variant, seed 0).
 */
package sale.clear.behavior.android.helpers;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.android.gms.common.util.MurmurHash3;

import java.nio.charset.StandardCharsets;

public final class CryptoHelper {
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String EncodeString(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int hash = MurmurHash3.murmurhash3_x86_32(bytes, 0, bytes.length, 0);
        // The hash is a signed int, so the returned text can start with a minus sign.
        return String.valueOf(hash);
    }
}
