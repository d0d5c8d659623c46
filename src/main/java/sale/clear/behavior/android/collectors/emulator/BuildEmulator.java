/*
 * Shared substring test for build-property emulator checks. A subclass stores one lower-cased
 * Build value in AnalysisText and supplies a list of names. check returns true on the first name
 * found inside that text.
 */
package sale.clear.behavior.android.collectors.emulator;

import java.util.ArrayList;

public abstract class BuildEmulator implements IBuildEmulator {
    /**
     * Must be set by the subclass constructor before check runs. If it is null, containsName
     * throws NullPointerException.
     */
    protected String AnalysisText;

    @Override
    public boolean check() {
        return isEmulator();
    }

    private boolean isEmulator() {

        ArrayList<String> identifyingNames = getIdentifyingNames();
        for (int index = 0; index < identifyingNames.size(); index++) {
            String name = identifyingNames.get(index);
            if (containsName(name)) {
                return true;
            }
        }
        return false;
    }

    protected abstract ArrayList<String> getIdentifyingNames();

    private boolean containsName(String name) {
        // The match is case-sensitive, so names must be lower case to match the lower-cased text.
        return this.AnalysisText.contains(name);
    }



}
