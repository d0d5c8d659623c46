/*
 * Flags an emulator when the lower-cased Build.PRODUCT contains any listed name. Because matching
 * is by substring, the short entry "sdk" matches any product containing those three letters, such
 * as "sdk_x86" or "sdk_google".
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class ProductBuildEmulator extends BuildEmulator {

    public ProductBuildEmulator() {
        super();
        this.AnalysisText = Build.PRODUCT.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("sdk_x86");
        identifyingNames.add("sdk");
        identifyingNames.add("sdk_google");
        identifyingNames.add("andy");
        identifyingNames.add("droid4x");
        identifyingNames.add("nox");
        identifyingNames.add("vbox86p");
        identifyingNames.add("aries");
        return identifyingNames;
    }
}
