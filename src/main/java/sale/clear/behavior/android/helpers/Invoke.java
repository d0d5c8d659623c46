package sale.clear.behavior.android.helpers;

import sale.clear.behavior.android.helpers.functions.SupplierFunction;
import sale.clear.behavior.android.log.SDKLog;

/**
 * Runs a call and swallows any exception it throws, so one failing read never stops its caller.
 */
public final class Invoke {

    public static void secureRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            SDKLog.w("Invoke", e);
        }
    }

    /**
     * Returns the supplied value, or null when the supplier throws.
     */
    public static <T> T secureRun(SupplierFunction<T> supplier) {
        return secureRun(supplier, null);
    }

    /**
     * Returns the supplied value, or defaultValue when the supplier throws.
     */
    public static <T> T secureRun(SupplierFunction<T> supplier, T defaultValue) {
        try {
            return supplier.get();
        } catch (Exception e) {
            SDKLog.w("Invoke", e);
            return defaultValue;
        }
    }
}
