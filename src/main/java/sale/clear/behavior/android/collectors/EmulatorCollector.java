package sale.clear.behavior.android.collectors;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.emulator.BrandBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.DeviceBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.FileDetectionEmulator;
import sale.clear.behavior.android.collectors.emulator.FingerprintBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.HardwareBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.IBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.ManufacturerBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.ModelBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.ProductBuildEmulator;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Runs a fixed list of eight emulator detectors. For each one, it appends ConverterHelper.ToBit of
 * the result to a string, in list order. That string is cached as Emulator. EmulatorDetected is
 * cached as the bit of whether the string contains a "1", so a single detector firing marks the
 * device. Each check goes through Invoke.secureRun with false as its fallback argument.
 */
public class EmulatorCollector extends VariablesCache implements Collector {

    public EmulatorCollector(Context context) {
        super(context);
    }

    @Override
    public void start() {
        StringBuilder emulatorsDetected = new StringBuilder();

        List<IBuildEmulator> emulatorDetectors = Invoke.secureRun(this::getEmulatorDetectors);

        for (IBuildEmulator emulatorDetector : emulatorDetectors) {
            boolean emulatorCheck = Invoke.secureRun(emulatorDetector::check, false);
            emulatorsDetected.append(ConverterHelper.ToBit(emulatorCheck));
        }
        // Both variables are derived from the same string, so EmulatorDetected always agrees with
        // the content of Emulator.
        addEmulator(emulatorsDetected);
        addEmulatorDetected(emulatorsDetected);
        CollectorExecutionManager.collectFinished(EmulatorCollector.class);
    }

    private void addEmulator(StringBuilder emulatorsDetected){
        String EmulatorVariableName = "Emulator";
        super.addCache(EmulatorVariableName, emulatorsDetected.toString());
    }

    private void addEmulatorDetected(StringBuilder emulatorsDetected){
        int emulatorDetectedBit = ConverterHelper.ToBit(isEmulator(emulatorsDetected));
        String EmulatorDetectedVariableName = "EmulatorDetected";
        super.addCache(EmulatorDetectedVariableName, String.valueOf(emulatorDetectedBit));
    }

    private boolean isEmulator(StringBuilder emulatorsDetected) {
        final String BIT_ENABLE_VALUE = "1";
        // Case makes no difference when the search value is a digit. The method reduces to asking
        // whether any position holds a 1.
        return StringHelper.ContainsIgnoreCase(emulatorsDetected.toString(), BIT_ENABLE_VALUE);
    }

    /**
     * List order sets the position of each detector's bit in the Emulator string. Inserting or
     * reordering detectors shifts the positions that readers of that string see.
     */
    private List<IBuildEmulator> getEmulatorDetectors() {
        List<IBuildEmulator> emulatorDetectors = new ArrayList<>();
        emulatorDetectors.add(new BrandBuildEmulator());
        emulatorDetectors.add(new DeviceBuildEmulator());
        emulatorDetectors.add(new FingerprintBuildEmulator());
        emulatorDetectors.add(new HardwareBuildEmulator());
        emulatorDetectors.add(new ManufacturerBuildEmulator());
        emulatorDetectors.add(new ModelBuildEmulator());
        emulatorDetectors.add(new ProductBuildEmulator());
        emulatorDetectors.add(new FileDetectionEmulator());
        return emulatorDetectors;
    }
}
