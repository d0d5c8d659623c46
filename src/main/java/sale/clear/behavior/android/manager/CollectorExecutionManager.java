/*
 * Records, for the whole process, which collector classes have finished, keyed by "Collector"
 * followed by the class's full name.
 */
package sale.clear.behavior.android.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sale.clear.behavior.android.log.SDKLog;

public class CollectorExecutionManager {
    private static final String prefix = "Collector";
    /**
     * Static and concurrent so any thread can mark or query it; this code only ever stores true.
     */
    private static final Map<String, Boolean> executedCollectorList = new ConcurrentHashMap<>();

    public static <T> void collectFinished(Class<T> cls) {
        try {
            executedCollectorList.put(prefix + cls.getName(), true);
        } catch (Exception e) {
            SDKLog.w(prefix + cls.getName(), e);
        }
    }

    /**
     * Returns true for a class never marked and false once collectFinished has run for it, e.g.
     * isRequired(Foo.class) becomes false after collectFinished(Foo.class).
     */
    public static <T> boolean isRequired(Class<T> cls) {
        String key = prefix + cls.getName();
        if (executedCollectorList.containsKey(key)) {
            return !executedCollectorList.get(key);
        } else {
            return true;
        }
    }
}
