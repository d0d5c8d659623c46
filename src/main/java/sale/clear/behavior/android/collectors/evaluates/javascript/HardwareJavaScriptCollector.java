/*
 * Collects one hardware-related JavaScript value by running a script in a WebView-backed
 * evaluator. The constructor pairs a new VariablesObserver with a WebViewJSEvaluate. start passes
 * the map from getJSCode and that evaluator to WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hardware.HardwareCpuClassCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Ответственность. Отправить на выполнение JS скрипты
 */
public class HardwareJavaScriptCollector implements Collector {

    /**
     * Lives for the whole collector lifetime; each start call reuses it rather than creating a new
     * evaluator.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public HardwareJavaScriptCollector(Context ctx) {
        VariablesObserver callback = new VariablesObserver();
        this.mJSExecutor = new WebViewJSEvaluate(ctx, callback);
    }

    @Override
    public void start() {
        Map<String, String> jsCodeMap = getJSCode();
        WebViewJSRunner.run(mJSExecutor, jsCodeMap);
    }

    /**
     * Creates a fresh single-entry map per call, mapping the variable name to the script text from
     * a new code object.
     */
    public Map<String, String> getJSCode() {

        final String VARIABLE_JS_CPU_CLASS = "JavaScriptCpuClass";

        HardwareCpuClassCode cpuClassCode = new HardwareCpuClassCode();

        Map<String, String> codes = new HashMap<>();
        codes.put(VARIABLE_JS_CPU_CLASS, cpuClassCode.getJSCode());
        return codes;
    }
}
