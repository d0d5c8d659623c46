package sale.clear.behavior.android.collectors;

/**
 * Implemented by each collector that BehaviorManager registers; start() runs its collection.
 */
public interface Collector {
    void start();
}
