/*
 * Static shortcuts that open a MemoryCache for the given context on each call; because the map is
 * static and loaded once, only the first call reads the preferences file.
 */
package sale.clear.behavior.android.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public final class MemoryCacheHelper {

    public static void add(Context context, Map<String, String> memories) {
        MemoryCache memoryCache = new MemoryCache(context);
        // Entries are added one at a time, and each is saved with its own apply.
        for (Map.Entry<String, String> entry : memories.entrySet())
            memoryCache.add(entry.getKey(), entry.getValue());
    }

    public static void add(Context context, @NonNull String name, String value) {
        new MemoryCache(context).add(name, value);
    }

    public static Map<String, String> getAll(Context context) {
        return new MemoryCache(context).getAll();
    }

    public static String get(Context context, @NonNull String name) {
        return new MemoryCache(context).get(name);
    }
}
