/*
 * Combines three pieces of display information into one DisplayHash cache entry and marks the
 * class collected. collect appends the first, second and third results in that order and hashes
 * the joined text with HashUtils.hashString, so reordering the appends changes the stored value.
 */
package sale.clear.behavior.android;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;

public class DisplayHashCollector extends VariablesCache implements Collector {
  public DisplayHashCollector() {
    super(null);
  }

  private String getDisplayInfoThird() throws Exception {
    throw null;
  }

  private String getDisplayInfoSecond() throws Exception {
    throw null;
  }

  private String getDisplayInfoFirst() throws Exception {
    throw null;
  }

  public void collect() {

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(Invoke.secureRun(this::getDisplayInfoFirst));
    stringBuilder.append(Invoke.secureRun(this::getDisplayInfoSecond));
    stringBuilder.append(Invoke.secureRun(this::getDisplayInfoThird));
    // The stored value is always a 32-character hex digest, whatever the length of the combined
    // text.
    super.addCache("DisplayHash", HashUtils.hashString(stringBuilder.toString()));
    CollectorRegistry.markCollected(DisplayHashCollector.class);
  }
}
