/*
 * Checks the lowercased Build.MANUFACTURER against four known emulator names by substring; e.g.
 * Genymotion lowercases to genymotion and matches the first entry.
 */
package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

public class EmulatorManufacturerDetector extends EmulatorDetector {
    public EmulatorManufacturerDetector() {
        buildProperty = Build.MANUFACTURER.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> result = new ArrayList<>();
        result.add("genymotion");
        result.add("andy");
        result.add("nox");
        result.add("tiantianvm");
        return result;
    }
}
