/*
 * Reads a ScreenSettings snapshot, hands it to ScreenSettingsCacheWriter to store its fields in
 * the cache, then marks the class collected.
 */
package sale.clear.behavior.android;

public class ScreenInfoCollector implements Collector {
  public ScreenInfoCollector() {
  }

  @Override
  public void collect() {
    ScreenSettings screenSettings = new ScreenSettings(null);
    new ScreenSettingsCacheWriter(null, screenSettings).writeToCache();
    CollectorRegistry.markCollected(ScreenInfoCollector.class);
  }
}
