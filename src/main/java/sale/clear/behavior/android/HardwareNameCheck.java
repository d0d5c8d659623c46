package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

/**
 * Compares the lower-cased Build.HARDWARE with known emulator hardware names, so entries are kept
 * lower case.
 */
public class HardwareNameCheck extends EmulatorDetector {
    public HardwareNameCheck() {
        buildProperty = Build.HARDWARE.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> knownEmulatorList = new ArrayList<>();
        knownEmulatorList.add("vbox86");
        knownEmulatorList.add("nox");
        knownEmulatorList.add("ttvm_x86");
        return knownEmulatorList;
    }
}
