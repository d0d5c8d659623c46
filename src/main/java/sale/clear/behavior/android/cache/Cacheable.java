/*
 * Contract for storing named string values, with addCacheTrack for values whose changes are
 * tracked.
 */
package sale.clear.behavior.android.cache;

import androidx.annotation.NonNull;

import java.util.Map;

public interface Cacheable {
    void addCacheTrack(@NonNull String name, String current);

    void addCache(@NonNull String name, String value);

    void addCache(Map<String, String> memories);
}
