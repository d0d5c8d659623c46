/*
 * Gathers build settings in five private steps that collect runs in a fixed order, one to five,
 * hands each to Invoke.secureRun, and then records the class in CollectorRegistry.
 */
package sale.clear.behavior.android;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;

public class BuildSettingsCollector extends VariablesCache implements Collector {

  public BuildSettingsCollector() {
    super(null);
  }

  private void collectSettingsFive() {
    throw null;
  }

  private void collectSettingsFour() {
    throw null;
  }

  private void collectSettingsThree() {
    throw null;
  }

  private void collectSettingsTwo() {
    throw null;
  }

  private void collectSettingsOne() {
    throw null;
  }

  public void collect() {
    Invoke.secureRun(this::collectSettingsOne);
    Invoke.secureRun(this::collectSettingsTwo);
    Invoke.secureRun(this::collectSettingsThree);
    Invoke.secureRun(this::collectSettingsFour);
    Invoke.secureRun(this::collectSettingsFive);
    // The registry entry is written only after all five secureRun calls have returned.
    CollectorRegistry.markCollected(BuildSettingsCollector.class);
  }
}
