/*
 * Gathers eight hash-style values from JavaScript run inside a WebView. Unlike its sibling
 * collectors, it wires a HashVariablesObserver rather than a VariablesObserver into its
 * WebViewJSEvaluate, so results reach a different observer type. start builds the
 * variable-to-script map with getJsCode and hands it, with the evaluator built in the constructor,
 * to WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashBasicFeaturesCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashCanvasCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashCssCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashFontsCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashFontsFingerprintCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashGPUCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashHtml5Code;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashWebGLCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.HashVariablesObserver;

/**
 * Ответственность. Отправить на выполнение JS скрипты
 */
public class HashJavaScriptCollector implements Collector {

    /**
     * Built once in the constructor; every start call reuses it together with the same
     * HashVariablesObserver.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public HashJavaScriptCollector(Context ctx) {
        HashVariablesObserver callback = new HashVariablesObserver();
        this.mJSExecutor = new WebViewJSEvaluate(ctx, callback);
    }

    @Override
    public void start() {
        Map<String, String> jsCodeMap = getJsCode();
        WebViewJSRunner.run(mJSExecutor, jsCodeMap);
    }

    /**
     * Returns a new map on each call, holding one script per variable name; the eight keys are all
     * distinct, so no put overwrites another. The method is spelled getJsCode here, unlike
     * getJSCode in the sibling collectors.
     */
    public Map<String, String> getJsCode() {

        // These strings become the map keys and mix their casing, for example cssHash and
        // basicFeatures beside Html5Hash, so anything matching on them must use them exactly as
        // written.
        final String VARIABLE_CANVAS = "Canvas";
        final String VARIABLE_WEB_GL = "WebGL";
        final String VARIABLE_FONTS = "JavaScriptFontsHash";
        final String VARIABLE_GPU = "GPUHash";
        final String VARIABLE_HTML5 = "Html5Hash";
        final String VARIABLE_CSS = "cssHash";
        final String VARIABLE_BASIC_FEATURES = "basicFeatures";
        final String VARIABLE_FONTS_FP = "fontsFingerprint";

        HashCanvasCode canvasCode = new HashCanvasCode();
        HashWebGLCode webGLCode = new HashWebGLCode();
        HashFontsCode fontsCode = new HashFontsCode();
        HashGPUCode gpuCode = new HashGPUCode();
        HashHtml5Code html5Code = new HashHtml5Code();
        HashCssCode cssCode = new HashCssCode();
        HashBasicFeaturesCode basicFeaturesCode = new HashBasicFeaturesCode();
        HashFontsFingerprintCode fontsFingerprintCode = new HashFontsFingerprintCode();

        // HashMap keeps no insertion order, so the order of these puts says nothing about the
        // order in which the scripts are handed over.
        Map<String, String> codes = new HashMap<>();
        codes.put(VARIABLE_CANVAS, canvasCode.getJSCode());
        codes.put(VARIABLE_WEB_GL, webGLCode.getJSCode());
        codes.put(VARIABLE_FONTS, fontsCode.getJSCode());
        codes.put(VARIABLE_GPU, gpuCode.getJSCode());
        codes.put(VARIABLE_HTML5, html5Code.getJSCode());
        codes.put(VARIABLE_CSS, cssCode.getJSCode());
        codes.put(VARIABLE_BASIC_FEATURES, basicFeaturesCode.getJSCode());
        codes.put(VARIABLE_FONTS_FP, fontsFingerprintCode.getJSCode());

        return codes;
    }
}
