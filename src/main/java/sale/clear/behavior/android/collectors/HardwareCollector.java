/*
 * Builds a HardwareInfo from the context and hands it to HardwareInfoVariables, whose start() runs
 * on the calling thread before the finish report is sent. An exception from either one leaves
 * start() early and skips the report.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.collectors.hardware.HardwareInfo;
import sale.clear.behavior.android.collectors.variables.hardware.HardwareInfoVariables;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class HardwareCollector implements Collector {
    private final Context mContext;

    public HardwareCollector(Context context) {
        mContext = context;
    }

    public void start() {
        HardwareInfo hardwareInfo = new HardwareInfo(mContext);
        HardwareInfoVariables hardwareInfoVariables = new HardwareInfoVariables(mContext, hardwareInfo);
        hardwareInfoVariables.start();

        CollectorExecutionManager.collectFinished(HardwareCollector.class);
    }
}
