/*
 * Flags an emulator when the lower-cased Build.BRAND contains either listed name. The matching
 * loop is in BuildEmulator.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class BrandBuildEmulator extends BuildEmulator {

    public BrandBuildEmulator() {
        super();
        this.AnalysisText = Build.BRAND.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {

        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("andy");
        identifyingNames.add("generic");
        return identifyingNames;
    }


}
