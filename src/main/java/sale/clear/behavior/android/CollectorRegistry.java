/*
 * Records which collectors have finished, in a static map keyed by collector class.
 */
package sale.clear.behavior.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sale.clear.behavior.android.log.SDKLog;

public class CollectorRegistry {
  /**
   * A ConcurrentHashMap, so collectors on different threads can add entries without extra locking;
   * values are only ever set to true.
   */
  public static final Map<String, Boolean> collectedClasses = new ConcurrentHashMap<>();

  public static <T> void markCollected(Class<T> collectedClass) {
    try {
      // The key is the prefix plus the full class name, e.g.
      // Collectorsale.clear.behavior.android.CpuTemperatureCollector, and marking the same class
      // twice just stores true again.
      collectedClasses.put("Collector" + collectedClass.getName(), true);
    } catch (Exception e) {
      SDKLog.w("Collector" + collectedClass.getName(), e);
    }
  }
}
