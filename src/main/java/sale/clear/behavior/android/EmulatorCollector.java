/*
 * Runs a fixed list of emulator checks and stores the outcome as a digit string under "Emulator",
 * plus a single 0 or 1 summary under "EmulatorDetected". Only after both are written does it mark
 * this collector as collected in CollectorRegistry. Digit positions follow the order in getChecks,
 * so reordering or inserting checks changes what each position means.
 */
package sale.clear.behavior.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

public class EmulatorCollector extends VariablesCache implements Collector {
    public EmulatorCollector(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        // One digit per check: 1 when that check flags an emulator, 0 otherwise
        StringBuilder stringBuilder = new StringBuilder();
        for (EmulatorCheck check : Invoke.secureRun(this::getChecks)) {
            // Each check runs through secureRun together with Boolean.FALSE; a true result appends
            // 1 and a false result appends 0.
            stringBuilder.append(Invoke.secureRun(check::isEmulator, Boolean.FALSE) ? 1 : 0);
        }

        super.addCache("Emulator", stringBuilder.toString());
        // For example, results 0100000 store Emulator as "0100000" and EmulatorDetected as "1",
        // while all zeros store "0".
        super.addCache("EmulatorDetected", String.valueOf(StringHelper.ContainsIgnoreCase(stringBuilder.toString(), "1") ? 1 : 0));
        CollectorRegistry.markCollected(EmulatorCollector.class);
    }

    public final List<EmulatorCheck> getChecks() {
        List<EmulatorCheck> emulators = new ArrayList<>();
        emulators.add(new EmulatorBrandDetector());
        emulators.add(new DeviceNameCheck());
        emulators.add(new FingerprintCheck());
        emulators.add(new HardwareNameCheck());
        emulators.add(new EmulatorManufacturerDetector());
        emulators.add(new EmulatorModelDetector());
        emulators.add(new EmulatorProductDetector());
        return emulators;
    }
}
