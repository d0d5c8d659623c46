/*
 * Flags an emulator when the lower-cased Build.HARDWARE contains any of three names. It uses
 * BuildEmulator's substring loop over the text captured in the constructor.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class HardwareBuildEmulator extends BuildEmulator {

    public HardwareBuildEmulator() {
        super();
        this.AnalysisText = Build.HARDWARE.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("vbox86");
        identifyingNames.add("nox");
        identifyingNames.add("ttvm_x86");
        return identifyingNames;
    }

}
