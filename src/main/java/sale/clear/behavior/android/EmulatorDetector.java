/*
 * Base for emulator checks that compare one Build property string against a list of known emulator
 * names; each subclass sets buildProperty in its constructor and supplies the list.
 */
package sale.clear.behavior.android;

import java.util.ArrayList;

public abstract class EmulatorDetector implements EmulatorCheck {
    public String buildProperty;

    @Override
    public boolean isEmulator() {
        ArrayList<String> possibleEmulatorStrings = getKnownEmulatorNames();
        for (String possibleEmulator : possibleEmulatorStrings) {
            // Case-sensitive substring match: subclasses lowercase the property, so list entries
            // must be lowercase; the first hit returns true and an empty list gives false.
            if (buildProperty.contains(possibleEmulator)) {
                return true;
            }
        }
        return false;
    }

    public abstract ArrayList<String> getKnownEmulatorNames();
}
