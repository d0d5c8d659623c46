/*
 * Checks the lowercased Build.MODEL against seven known emulator names by substring. A model of
 * Android SDK built for x86_64 lowercases to a string that matches the sixth entry, and would also
 * match the seventh, which is its prefix; isEmulator stops at the first hit.
 */
package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

public class EmulatorModelDetector extends EmulatorDetector {
    public EmulatorModelDetector() {
        buildProperty = Build.MODEL.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> result = new ArrayList<>();
        result.add("emulator");
        result.add("google_sdk");
        result.add("droid4x");
        result.add("tiantianvm");
        result.add("andy");
        result.add("android sdk built for x86_64");
        result.add("android sdk built for x86");
        return result;
    }
}
