/*
 * Flags an emulator when the lower-cased Build.MANUFACTURER contains any of four names. The value
 * is read once, when the object is built, and check stops at the first match.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class ManufacturerBuildEmulator extends BuildEmulator {

    public ManufacturerBuildEmulator() {
        super();
        this.AnalysisText = Build.MANUFACTURER.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("genymotion");
        identifyingNames.add("andy");
        identifyingNames.add("nox");
        identifyingNames.add("tiantianvm");
        return identifyingNames;
    }

}
