/*
 * Collects one JavaScript-side value by running a script in a WebView-backed evaluator. The
 * constructor wires a new VariablesObserver into a WebViewJSEvaluate. start builds the
 * name-to-script map and passes it, with that evaluator, to WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.behaviour.BehaviourLanguageCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Ответственность. Отправить на выполнение JS скрипты
 */
public class BehaviourJavaScriptCollector implements Collector {

    /**
     * Created once in the constructor and reused by every start call, so repeated starts share the
     * same evaluator and observer.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public BehaviourJavaScriptCollector(Context ctx) {
        VariablesObserver callback = new VariablesObserver();
        this.mJSExecutor = new WebViewJSEvaluate(ctx, callback);
    }

    @Override
    public void start() {
        Map<String, String> jsCodeMap = getJSCode();
        WebViewJSRunner.run(mJSExecutor, jsCodeMap);
    }

    /**
     * Builds a fresh single-entry map on every call, with new code objects each time; the key
     * names the variable and the value is the script source.
     */
    public Map<String, String> getJSCode() {

        final String VARIABLE_JS_LANGUAGE = "JavaScriptLanguage";

        BehaviourLanguageCode languageCode = new BehaviourLanguageCode();

        Map<String, String> codes = new HashMap<>();
        codes.put(VARIABLE_JS_LANGUAGE, languageCode.getJSCode());
        return codes;
    }
}
