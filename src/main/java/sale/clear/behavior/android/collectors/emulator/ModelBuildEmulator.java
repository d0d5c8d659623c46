/*
 * Flags an emulator when the lower-cased Build.MODEL contains any listed name. Matching is by
 * substring, so a model containing "android sdk built for x86" matches, and the spaces in an entry
 * must appear exactly.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class ModelBuildEmulator extends BuildEmulator {

    public ModelBuildEmulator() {
        super();
        this.AnalysisText = Build.MODEL.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("emulator");
        identifyingNames.add("google_sdk");
        identifyingNames.add("droid4x");
        identifyingNames.add("tiantianvm");
        identifyingNames.add("andy");
        identifyingNames.add("android sdk built for x86_64");
        identifyingNames.add("android sdk built for x86");
        return identifyingNames;
    }

}
