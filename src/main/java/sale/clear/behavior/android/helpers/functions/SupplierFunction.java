package sale.clear.behavior.android.helpers.functions;

/**
 * A supplier that may throw a checked exception, for Invoke.secureRun.
 */
public interface SupplierFunction<T> {
    T get() throws Exception;
}
