/*
 * Stores a CPUTemperature entry as text in the inherited cache, going through Invoke.secureRun,
 * then marks the class collected in CollectorRegistry.
 */
package sale.clear.behavior.android;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;

public class CpuTemperatureCollector extends VariablesCache implements Collector {
  public CpuTemperatureCollector() {
    super(null);

  }

  public void collect() {
    super.addCache("CPUTemperature", String.valueOf(Invoke.secureRun(() -> -1.0F)));
    CollectorRegistry.markCollected(CpuTemperatureCollector.class);
  }

}
