/*
 * Holds hardware support flags plus disk and RAM sizes that HardwareInfoCacheWriter stores; the
 * constructor fills them by calling detect.
 */
package sale.clear.behavior.android;

import android.content.Context;

public class HardwareInfo {

    public boolean fingerPrintSupported;
    public boolean gpsSupported;
    public boolean nfcSupported;
    public long hardDiskSize;
    public long ramSize;

    public HardwareInfo(Context context) {
        detect();
    }

    public final void detect() {
        throw null;
    }
}
