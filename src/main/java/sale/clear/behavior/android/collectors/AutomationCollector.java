/*
 * Caches the result of AutomationDetector.isAutomationToolDetected under IsAutomation. Unlike the
 * other collectors in this package, start does not call CollectorExecutionManager.collectFinished.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.automation.AutomationDetector;

public class AutomationCollector extends VariablesCache implements Collector {
    
    public AutomationCollector(Context context) {
        super(context);
    }
    
    @Override
    public void start() {
        String IsAutomation = "IsAutomation";
        addCache(IsAutomation, AutomationDetector.isAutomationToolDetected());
    }
}
