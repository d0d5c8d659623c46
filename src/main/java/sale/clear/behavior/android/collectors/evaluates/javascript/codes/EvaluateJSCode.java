/*
 * Wraps the body supplied by a subclass in an immediately invoked JavaScript function expression,
 * so the code runs as soon as the string is evaluated.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes;

/**
 * @hide
 */
public abstract class EvaluateJSCode {

    public String getJSCode() {
        String functionCode = getFunctionCode();
        return "(function() { " + functionCode + "})();";
    }

    /**
     * Gets function code.
     */
    protected abstract String getFunctionCode();
}
