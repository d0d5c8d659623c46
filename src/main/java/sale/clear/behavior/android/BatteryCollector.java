/*
 * A Collector built on VariablesCache whose collect step begins by creating an IntentFilter for
 * Intent.ACTION_BATTERY_CHANGED, the system battery status broadcast.
 */
package sale.clear.behavior.android;

import android.content.Intent;
import android.content.IntentFilter;

import sale.clear.behavior.android.cache.VariablesCache;

public class BatteryCollector extends VariablesCache implements Collector {

  public BatteryCollector() {
    super(null);
  }

  public void collect() {
    new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    throw null;
  }

}
