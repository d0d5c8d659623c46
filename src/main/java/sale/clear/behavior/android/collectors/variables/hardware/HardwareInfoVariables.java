/*
 * Reads hardware facts from a HardwareInfo and stores them as string entries through the inherited
 * VariablesCache.addCache, each under a fixed key name. Disk and RAM sizes are always stored as
 * decimal strings. The fingerprint, GPS and NFC entries are written with the value "1" only when
 * the matching check returns true, so an unsupported feature leaves no entry at all rather than a
 * "0". Nothing is collected until start() is called.
 */
package sale.clear.behavior.android.collectors.variables.hardware;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.hardware.HardwareInfo;

public class HardwareInfoVariables extends VariablesCache {

    private final HardwareInfo mHardwareInfo;

    public HardwareInfoVariables(final Context context, final HardwareInfo hardwareInfo) {
        super(context);
        mHardwareInfo = hardwareInfo;
    }

    public void start() {
        addHardDiskSize();
        addRAMSize();
        addSupportsFingerPrint();
        addSupportsGps();
        addSupportsNfc();
    }

    private void addHardDiskSize() {
        final long hardDiskSizeValue = mHardwareInfo.getHardDiskSize();
        final String hardDiskSizeVariableKey = "HardDiskSize";

        // Long.toString gives a plain decimal with no grouping or unit, e.g. a size of 4096 is
        // stored as "4096", and a negative value keeps its minus sign.
        super.addCache(hardDiskSizeVariableKey, Long.toString(hardDiskSizeValue));
    }

    private void addRAMSize() {
        final long ramSizeValue = mHardwareInfo.getRAMSize();
        final String ramSizeVariableKey = "RAMSize";

        super.addCache(ramSizeVariableKey, Long.toString(ramSizeValue));
    }

    /**
     * The has* checks here are the only gate, so the fingerprint, GPS and NFC keys are absent from
     * the cache rather than holding "0" when a feature is missing.
     */
    private void addSupportsFingerPrint() {
        if (mHardwareInfo.hasSupportsFingerPrint()) {
            final String supportsFingerPrintVariableKey = "SupportsFingerPrint";
            final String supportsFingerPrintValue = "1";

            super.addCache(supportsFingerPrintVariableKey, supportsFingerPrintValue);
        }
    }

    private void addSupportsGps() {
        if (mHardwareInfo.hasSupportsGps()) {
            final String supportsGpsVariableKey = "SupportsGps";
            final String supportsGpsValue = "1";

            super.addCache(supportsGpsVariableKey, supportsGpsValue);
        }
    }

    private void addSupportsNfc() {
        if (mHardwareInfo.hasSupportsNfc()) {
            final String supportsNfcVariableKey = "SupportsNfc";
            final String supportsNfcValue = "1";

            super.addCache(supportsNfcVariableKey, supportsNfcValue);
        }
    }
}
