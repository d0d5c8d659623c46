/*
 * Builds a ScreenInfo from the context and passes it to ScreenInfoVariables, whose start() runs on
 * the calling thread before the finish report. An exception from either one leaves start() early
 * and skips the report.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.collectors.screen.ScreenInfo;
import sale.clear.behavior.android.collectors.variables.screen.ScreenInfoVariables;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class ScreenCollector implements Collector {
    private final Context mContext;

    public ScreenCollector(Context context) {
        mContext = context;
    }

    public void start() {
        ScreenInfo screenInfo = new ScreenInfo(mContext);
        ScreenInfoVariables screenInfoVariables = new ScreenInfoVariables(mContext, screenInfo);
        screenInfoVariables.start();

        CollectorExecutionManager.collectFinished(ScreenCollector.class);
    }
}
