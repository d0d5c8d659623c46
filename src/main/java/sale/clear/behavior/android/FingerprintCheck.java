/*
 * Emulator check on the build fingerprint: lowercases Build.FINGERPRINT into buildProperty and
 * lists seven lowercase fingerprint fragments and names for EmulatorDetector to compare with.
 */
package sale.clear.behavior.android;

import android.os.Build;

import java.util.ArrayList;

public class FingerprintCheck extends EmulatorDetector {
    public FingerprintCheck() {
        buildProperty = Build.FINGERPRINT.toLowerCase();
    }

    @Override
    public ArrayList<String> getKnownEmulatorNames() {
        ArrayList<String> knownEmulatorList = new ArrayList<>();
        // Several entries follow the brand/product/device slash layout that opens a build
        // fingerprint, such as "generic_x86/sdk_x86/generic_x86".
        knownEmulatorList.add("generic/sdk/generic");
        knownEmulatorList.add("generic_x86/sdk_x86/generic_x86");
        knownEmulatorList.add("andy");
        knownEmulatorList.add("ttvm_hdragon");
        knownEmulatorList.add("generic/google_sdk/generic");
        knownEmulatorList.add("vbox86p");
        knownEmulatorList.add("generic/vbox86p/vbox86p");
        return knownEmulatorList;
    }



}
