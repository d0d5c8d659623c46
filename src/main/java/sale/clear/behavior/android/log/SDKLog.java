/*
 * Gives call sites a logging API keyed by a class or a string label. Each overload builds a tag
 * from the fixed prefix and the label, and the exception overloads also read the exception's
 * message, but both values are then dropped. The calls therefore have no effect beyond evaluating
 * their arguments. A null class or null exception still throws NullPointerException while the tag
 * or message is built.
 */
package sale.clear.behavior.android.log;

// Log output is disabled: the methods only build the tag and write nothing.
public class SDKLog {

    private static final String TAG = "BehaviorSDK: ";

    public static <T> void v(Class<T> clazz, String message) {
        String tag = "BehaviorSDK: " + clazz.getName();
    }

    public static <T> void d(Class<T> clazz, String message) {
        String tag = "BehaviorSDK: " + clazz.getName();
    }

    public static <T> void i(Class<T> clazz, String message) {
        String tag = "BehaviorSDK: " + clazz.getName();
    }

    public static <T> void w(Class<T> clazz, String message) {
        String tag = "BehaviorSDK: " + clazz.getName();
    }

    public static <T> void e(Class<T> clazz, String message) {
        String tag = "BehaviorSDK: " + clazz.getName();
    }

    public static <T> void w(Class<T> clazz, Exception exception) {
        String tag = "BehaviorSDK: " + clazz.getName();
        exception.getMessage();
    }

    public static <T> void e(Class<T> clazz, Exception exception) {
        String tag = "BehaviorSDK: " + clazz.getName();
        exception.getMessage();
    }

    /**
     * Here the first argument, not a class name, becomes the tag, and the second argument is never
     * read.
     */
    public static <T> void d(String message, String stringMessage) {
        String tag = "BehaviorSDK: " + message;
    }

    /**
     * The string names the call site in the tag, e.g. "BehaviorSDK: generateSessionID".
     */
    public static <T> void w(String stringMessage, Exception exception) {
        String tag = "BehaviorSDK: " + stringMessage;
        exception.getMessage();
    }

    public static <T> void e(String stringMessage, Exception exception) {
        String tag = "BehaviorSDK: " + stringMessage;
        exception.getMessage();
    }
}
