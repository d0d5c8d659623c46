package sale.clear.behavior.android.collectors.jswebview;

import java.util.Map;

/**
 * @hide
 */
public class WebViewJSRunner {

    private WebViewJSRunner() {

    }

    /**
     * Run javascript codes using android webview.
     * @param executor The executor objects.
     * @param variablesFunctionsCode Dictionary includes the functions codes, that has variables value.
     */
    public static void run(WebViewJSEvaluate executor,Map<String, String> variablesFunctionsCode) {

         // Map keys are unique, so this count equals the number of distinct names the evaluator
         // waits for. Results may arrive in any order.
         final int countVariables = variablesFunctionsCode.size();

        for (Map.Entry<String, String> entry : variablesFunctionsCode.entrySet()) {
            final String variableName = entry.getKey();
            final String variableCode = entry.getValue();
            executor.setResultJavascriptFunction(variableName, variableCode, countVariables);
        }
    }

}
