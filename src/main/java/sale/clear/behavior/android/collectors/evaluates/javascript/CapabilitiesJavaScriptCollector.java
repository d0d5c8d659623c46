/*
 * Collects one JavaScript-side capability value by running a script in a WebView-backed evaluator.
 * A new VariablesObserver is handed to a WebViewJSEvaluate at construction. start fetches the
 * script map from getJSCode and passes it, with that evaluator, to WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.capabilities.CapabilitiesIndexedDBCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Ответственность. Отправить на выполнение JS скрипты
 */
public class CapabilitiesJavaScriptCollector implements Collector {

    /**
     * Built once per collector instance, so every start call goes through the same evaluator and
     * the same observer.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public CapabilitiesJavaScriptCollector(Context ctx) {
        VariablesObserver callback = new VariablesObserver();
        this.mJSExecutor = new WebViewJSEvaluate(ctx, callback);
    }

    @Override
    public void start() {
        Map<String, String> jsCodeMap = getJSCode();
        WebViewJSRunner.run(mJSExecutor, jsCodeMap);
    }

    /**
     * Returns a new one-entry map on each call; the value is the source produced by a newly
     * created code object, keyed by the variable name.
     */
    public Map<String, String> getJSCode() {

        final String VARIABLE_JS_INDEXED_DB = "JavaScriptIndexedDB";

        CapabilitiesIndexedDBCode indexedDBCode = new CapabilitiesIndexedDBCode();

        Map<String, String> codes = new HashMap<>();
        codes.put(VARIABLE_JS_INDEXED_DB, indexedDBCode.getJSCode());
        return codes;
    }
}
