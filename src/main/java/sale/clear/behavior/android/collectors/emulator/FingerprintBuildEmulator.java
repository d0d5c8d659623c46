/*
 * Flags an emulator when the lower-cased Build.FINGERPRINT contains any listed fragment. The
 * slash-separated entries match only when those segments appear together and in that order, while
 * the single words match anywhere in the fingerprint.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class FingerprintBuildEmulator extends BuildEmulator {

    public FingerprintBuildEmulator() {
        super();
        this.AnalysisText = Build.FINGERPRINT.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("generic/sdk/generic");
        identifyingNames.add("generic_x86/sdk_x86/generic_x86");
        identifyingNames.add("andy");
        identifyingNames.add("ttvm_hdragon");
        identifyingNames.add("generic/google_sdk/generic");
        identifyingNames.add("vbox86p");
        identifyingNames.add("generic/vbox86p/vbox86p");
        return identifyingNames;
    }

}
