/*
 * Builds a HardwareInfo, stores it through HardwareInfoCacheWriter, and only then marks this
 * collector done in CollectorRegistry.
 */
package sale.clear.behavior.android;

import android.content.Context;

public class HardwareInfoCollector implements Collector {
    public HardwareInfoCollector(Context mContext) { }

    @Override
    public void collect() {
        HardwareInfo hardwareInfo = new HardwareInfo(null);
        new HardwareInfoCacheWriter(null, hardwareInfo).saveToCache();
        CollectorRegistry.markCollected(HardwareInfoCollector.class);
    }
}
