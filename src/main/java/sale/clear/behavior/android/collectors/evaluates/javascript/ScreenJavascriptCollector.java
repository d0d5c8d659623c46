/*
 * Reads four screen-related values (colour depth, pixel ratio, height and width, per the code
 * classes used) through JavaScript run in a WebView. The constructor pairs a new VariablesObserver
 * with a WebViewJSEvaluate. start collects the scripts through getJSCodeList and passes the map
 * and the evaluator to WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenColorDepthCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenHeightCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenPixelRatioCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenWidthCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Ответственность. Отправить на выполнение JS скрипты
 */
public class ScreenJavascriptCollector implements Collector {

    /**
     * A single evaluator for the collector's lifetime; each start call reuses it.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public ScreenJavascriptCollector(Context ctx) {
        VariablesObserver callback = new VariablesObserver();
        this.mJSExecutor = new WebViewJSEvaluate(ctx, callback);
    }

    @Override
    public void start() {
        Map<String, String> jsCodeMap = getJSCodeList();
        WebViewJSRunner.run(mJSExecutor, jsCodeMap);
    }


    /**
     * Despite its name, this returns a map, not a list: a new HashMap on each call with four
     * distinct keys mapped to script source, so no put overwrites another.
     */
    public Map<String, String> getJSCodeList() {

        final String VARIABLE_JS_COLOR_DEPTH = "JavaScriptScreenColorDepth";
        final String VARIABLE_JS_PIXEL_RATIO = "JavaScriptPixelRatio";
        final String VARIABLE_JS_SCREEN_HEIGHT = "JavaScriptScreenHeight";
        final String VARIABLE_JS_SCREEN_WIDTH = "JavaScriptScreenWidth";

        ScreenColorDepthCode colorDepthCode = new ScreenColorDepthCode();
        ScreenPixelRatioCode pixelRatioCode = new ScreenPixelRatioCode();
        ScreenHeightCode screenHeightCode = new ScreenHeightCode();
        ScreenWidthCode screenWidthCode = new ScreenWidthCode();

        // The iteration order of a HashMap is unspecified, so the four scripts are not guaranteed
        // to be handed over in the order they are put.
        Map<String, String> codes = new HashMap<>();
        codes.put(VARIABLE_JS_COLOR_DEPTH, colorDepthCode.getJSCode());
        codes.put(VARIABLE_JS_PIXEL_RATIO, pixelRatioCode.getJSCode());
        codes.put(VARIABLE_JS_SCREEN_HEIGHT, screenHeightCode.getJSCode());
        codes.put(VARIABLE_JS_SCREEN_WIDTH, screenWidthCode.getJSCode());

        return codes;
    }
}
