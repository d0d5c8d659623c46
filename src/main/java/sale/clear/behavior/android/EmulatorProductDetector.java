/*
 * Checks the lowercased Build.PRODUCT against eight known emulator names by substring. A product
 * of sdk_google_phone_x86 misses sdk_x86 but matches the second entry, sdk, which also occurs
 * inside sdk_x86 and sdk_google.
 */
package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

public class EmulatorProductDetector extends EmulatorDetector {
    public EmulatorProductDetector() {
        buildProperty = Build.PRODUCT.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> result = new ArrayList<>();
        result.add("sdk_x86");
        result.add("sdk");
        result.add("sdk_google");
        result.add("andy");
        result.add("droid4x");
        result.add("nox");
        result.add("vbox86p");
        result.add("aries");
        return result;
    }
}
