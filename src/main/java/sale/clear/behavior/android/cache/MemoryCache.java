/*
 * Process-wide string cache mirrored to the "SecondaryCache" shared preferences. The first
 * instance loads the stored preferences into a static map, and every add writes both the map and
 * the preferences. Later instances reuse that map, so reads never touch disk.
 */
package sale.clear.behavior.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache {
    public MemoryCache(@NonNull Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("SecondaryCache", Context.MODE_PRIVATE);

        synchronized (MemoryCache.class) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
                // Non-string preference values are turned into strings here; for example, a stored
                // int 3 becomes "3".
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
                    cache.putIfAbsent(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    private static ConcurrentHashMap<String, String> cache;
    private final SharedPreferences prefs;

    public synchronized void add(@NonNull Map<String, String> memories) {
        for (Map.Entry<String, String> entry : memories.entrySet())
            add(entry.getKey(), entry.getValue());
    }

    public synchronized void add(@NonNull String name, String value) {
        // The value must be non-null, as ConcurrentHashMap rejects nulls; the map changes at once,
        // while apply saves the preference to disk in the background.
        cache.put(name, value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public synchronized Map<String, String> getAll() {
        // Returns the shared live map rather than a copy, so callers see later writes.
        return cache;
    }

    public synchronized String get(@NonNull String name) {
        return cache.get(name);
    }
}
