/*
 * A Collector built on VariablesCache, passing null to the cache base constructor.
 */
package sale.clear.behavior.android;

import sale.clear.behavior.android.cache.VariablesCache;

public class BluetoothCollector extends VariablesCache implements Collector {
  public BluetoothCollector() {
    super(null);
  }

  public void collect() {
    throw null;
  }
}
