/*
 * Uses the same map-plus-preferences scheme as MemoryCache, but over the "PrimaryCache"
 * preferences, and adds a read with a fallback and a clear operation.
 */
package sale.clear.behavior.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsCache {

    private static ConcurrentHashMap<String, String> cache;
    private final SharedPreferences prefs;

    public SharedPrefsCache(@NonNull Context context) {

        prefs = context.getApplicationContext().getSharedPreferences("PrimaryCache",
                Context.MODE_PRIVATE);

        synchronized (SharedPrefsCache.class) {

            // Only the first instance in the process loads the preferences; later instances just
            // bind prefs and reuse the static map.
            if (cache != null)
                return;

            cache = new ConcurrentHashMap<>();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
                cache.putIfAbsent(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public synchronized void add(@NonNull String name, @NonNull String value)
    {
        cache.put(name, value);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public synchronized String get(@NonNull String name, @NonNull String backupValue) {
        // A key missing from the map falls back to the preferences and then to backupValue; for
        // example, get("AID", "x") with no stored AID returns "x".
        return cache.containsKey(name) ? cache.get(name) : prefs.getString(name, backupValue);
    }

    public synchronized void clear() {
        // Both the map and the preferences are emptied, which keeps them in step.
        cache.clear();

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public synchronized Map<String, String> getAll() {
        return cache;
    }
}
