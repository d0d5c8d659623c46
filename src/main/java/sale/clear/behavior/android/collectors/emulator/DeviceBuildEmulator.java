/*
 * Flags an emulator when the lower-cased Build.DEVICE contains any of five names. The text is
 * captured once, at construction. A match anywhere counts, so a device value that only contains a
 * name also matches.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class DeviceBuildEmulator extends BuildEmulator {

    public DeviceBuildEmulator() {
        super();
        this.AnalysisText = Build.DEVICE.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("andy");
        identifyingNames.add("droid4x");
        identifyingNames.add("nox");
        identifyingNames.add("vbox86p");
        identifyingNames.add("aries");
        return identifyingNames;
        }

}
