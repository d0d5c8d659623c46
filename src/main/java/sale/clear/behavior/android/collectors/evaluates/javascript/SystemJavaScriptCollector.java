/*
 * Obtains the user agent and the platform as seen from JavaScript in a WebView. A new
 * VariablesObserver is wired into a WebViewJSEvaluate at construction. start passes the two-entry
 * script map from getJSCode, together with that evaluator, to WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.system.SystemPlatformCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.system.SystemUserAgentCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Ответственность. Отправить на выполнение JS скрипты
 */
public class SystemJavaScriptCollector implements Collector {

    /**
     * Held for the collector's lifetime and shared by every start call.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public SystemJavaScriptCollector(Context ctx) {
        VariablesObserver callback = new VariablesObserver();
        this.mJSExecutor = new WebViewJSEvaluate(ctx, callback);
    }

    @Override
    public void start() {
        Map<String, String> jsCodeMap = getJSCode();
        WebViewJSRunner.run(mJSExecutor, jsCodeMap);
    }

    /**
     * Builds a new map on each call with two distinct keys, so neither put overwrites the other;
     * being a HashMap, it sets no order between the two scripts.
     */
    public Map<String, String> getJSCode() {

        final String VARIABLE_JS_UA = "JavaScriptUserAgent";
        final String VARIABLE_JS_PLATFORM = "JavaScriptPlatform";

        SystemUserAgentCode systemUserAgentCode = new SystemUserAgentCode();
        SystemPlatformCode systemPlatformCode = new SystemPlatformCode();

        Map<String, String> codes = new HashMap<>();
        codes.put(VARIABLE_JS_UA,systemUserAgentCode.getJSCode());
        codes.put(VARIABLE_JS_PLATFORM,systemPlatformCode.getJSCode());

        return codes;
    }
}
