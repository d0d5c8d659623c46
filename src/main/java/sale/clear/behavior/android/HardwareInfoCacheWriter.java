/*
 * Writes one HardwareInfo snapshot into the secondary cache through VariablesCache.addCache.
 */
package sale.clear.behavior.android;

import android.content.Context;

import androidx.annotation.NonNull;

import sale.clear.behavior.android.cache.VariablesCache;

public class HardwareInfoCacheWriter extends VariablesCache {

    public final HardwareInfo hardwareInfo;

    public HardwareInfoCacheWriter(Context context, @NonNull HardwareInfo hardwareInfo) {
        super(null);
        this.hardwareInfo = hardwareInfo;
    }

    /**
     * Both sizes are always written, as decimal strings such as "4096". Each support flag is
     * written as "1" only when true, so a missing key stands for false.
     */
    public void saveToCache() {
        super.addCache("HardDiskSize",
                Long.toString(hardwareInfo.hardDiskSize));

        super.addCache("RAMSize",
                Long.toString(hardwareInfo.ramSize));

        if (hardwareInfo.fingerPrintSupported)
            super.addCache("SupportsFingerPrint", "1");

        if (hardwareInfo.gpsSupported)
            super.addCache("SupportsGps", "1");

        if (hardwareInfo.nfcSupported)
            super.addCache("SupportsNfc", "1");
    }
}
