/*
 * Evaluates JavaScript snippets in a WebView created for each instance and stores each result
 * under its variable name in a shared map. When the map size reaches the count passed with each
 * call, it hands the map to the observer and destroys the WebView. One instance therefore serves
 * one batch of snippets.
 */
package sale.clear.behavior.android.collectors.jswebview;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.observer.JavaScriptObserver;

/**
 * @hide
 */
public class WebViewJSEvaluate {

    private final WebView mWebView;
    private final JavaScriptObserver mObserver;
    private final Map<String, String> mVariables;
    private final Context mContext;

    public WebViewJSEvaluate(Context context, JavaScriptObserver observer) {
        mWebView = new WebView(context);
        mVariables = new HashMap<>();
        mContext = context;
        mObserver = observer;
    }

    /**
     * Sets the result of the javascript function running api of webview.
     */
    public void setResultJavascriptFunction(final String variableName, final String variableCode,  final int variablesSize) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // evaluateJavascript needs API 19. Below that nothing runs and the callback never fires,
        // so the observer is never notified.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(variableCode,
                    value -> callbackResult(variableName, value, variablesSize));
        }
    }

    /**
     * Callback the result of the javascript function running api of webview.
     *
     * @param result The result from api.
     */
    private void callbackResult(final String variableName, String result, int count) {
        // evaluateJavascript delivers JSON-encoded values, so every double quote is stripped; for
        // example "abc" in quotes becomes abc. A repeated variable name replaces its entry without
        // growing the map.
        result = result.replace("\"", "");
        mVariables.put(variableName, result);
        if (mVariables.size() == count) {
            mObserver.onCollectCompleted(mContext, mVariables);
            mWebView.destroy();
        }

    }
}
