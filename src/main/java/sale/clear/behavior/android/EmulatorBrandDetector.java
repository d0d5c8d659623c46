/*
 * Flags an emulator when the lowercased Build.BRAND contains andy anywhere; e.g. a brand of Andy
 * lowercases to andy and matches.
 */
package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

public class EmulatorBrandDetector extends EmulatorDetector {

    public EmulatorBrandDetector() {
        buildProperty = Build.BRAND.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> result = new ArrayList<>();
        result.add("andy");
        return result;
    }
}
