package sale.clear.behavior.android.collectors;

/**
 * Implemented by collectors that keep listening after start(); stop() unregisters them.
 */
public interface CollectorStop {
    void stop();
}
