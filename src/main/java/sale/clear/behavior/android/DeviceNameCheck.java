/*
 * Emulator check on the device name: lowercases Build.DEVICE into the inherited buildProperty and
 * supplies five lowercase emulator names for EmulatorDetector to match against.
 */
package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

public class DeviceNameCheck extends EmulatorDetector {
    public DeviceNameCheck() {
        buildProperty = Build.DEVICE.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> knownEmulatorList = new ArrayList<>();
        knownEmulatorList.add("andy");
        knownEmulatorList.add("droid4x");
        knownEmulatorList.add("nox");
        knownEmulatorList.add("vbox86p");
        knownEmulatorList.add("aries");
        return knownEmulatorList;
    }
}
