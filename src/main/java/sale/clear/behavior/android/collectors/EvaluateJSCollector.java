/*
 * Groups six JavaScript-based collectors. The constructor builds each one from the application
 * context, and start runs them in a fixed order: hash, screen, system, behaviour, capabilities,
 * hardware. This class does not extend VariablesCache, so it writes no variables of its own.
 * Completion is reported after the sixth start call returns. No exception from any sub-collector
 * is caught here, so a throw skips the remaining collectors and collectFinished.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.collectors.evaluates.javascript.BehaviourJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.CapabilitiesJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.HardwareJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.HashJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.ScreenJavascriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.SystemJavaScriptCollector;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class EvaluateJSCollector implements Collector {
    private final ScreenJavascriptCollector mScreenJSCollector;
    private final HashJavaScriptCollector mHashJSCollector;
    private final BehaviourJavaScriptCollector mBehaviourJSCollector;
    private final SystemJavaScriptCollector mSystemJSCollector;
    private final CapabilitiesJavaScriptCollector mCapabilitiesJSCollector;
    private final HardwareJavaScriptCollector mHardwareJSCollector;
    
    public EvaluateJSCollector(Context context) {
        // Every sub-collector receives the application context, not the context that was passed
        // in, so none of them holds a reference to it.
        Context applicationContext = context.getApplicationContext();
        this.mHashJSCollector = new HashJavaScriptCollector(applicationContext);
        this.mScreenJSCollector = new ScreenJavascriptCollector(applicationContext);
        this.mSystemJSCollector = new SystemJavaScriptCollector(applicationContext);
        this.mBehaviourJSCollector = new BehaviourJavaScriptCollector(applicationContext);
        this.mCapabilitiesJSCollector = new CapabilitiesJavaScriptCollector(applicationContext);
        this.mHardwareJSCollector = new HardwareJavaScriptCollector(applicationContext);
    }
    
    @Override
    public void start() {
        // The start order matches the construction order, and the hash collector runs before the
        // others.
        this.mHashJSCollector.start();
        this.mScreenJSCollector.start();
        this.mSystemJSCollector.start();
        this.mBehaviourJSCollector.start();
        this.mCapabilitiesJSCollector.start();
        this.mHardwareJSCollector.start();
        
        CollectorExecutionManager.collectFinished(EvaluateJSCollector.class);
    }
}
