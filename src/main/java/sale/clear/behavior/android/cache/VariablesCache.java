/*
 * Base class for collectors. addCache writes non-empty values to the secondary MemoryCache.
 * addCacheTrack writes to the primary SharedPrefsCache and keeps the previous value whenever it
 * changes.
 */
package sale.clear.behavior.android.cache;

import static sale.clear.behavior.android.helpers.StringHelper.isNotNullOrEmpty;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public class VariablesCache implements Cacheable {

    private final Context mContext;

    public VariablesCache(Context context) {
        mContext = context;
    }

    @Override
    public void addCache(@NonNull String name, String value) {
        if (isNotNullOrEmpty(value))
            MemoryCacheHelper.add(mContext, name, value);
    }

    @Override
    public void addCache(Map<String, String> memories) {
        for (Map.Entry<String, String> entry : memories.entrySet())
            addCache(entry.getKey(), entry.getValue());
    }

    @Override
    public void addCacheTrack(@NonNull String name, String value) {

        SharedPrefsCache sharedPrefsCache = new SharedPrefsCache(mContext);
        // Passing the new value as the backup makes a key seen for the first time compare equal,
        // so no change is flagged.
        String existingValue = sharedPrefsCache.get(name, value);
        if (isNotNullOrEmpty(existingValue) && !existingValue.equals(value)) {
            // Store the old value
            sharedPrefsCache.add("Old" + name, existingValue);
            // For example, a stored AID of "a" followed by a new "b" writes OldAID "a", AIDChanged
            // "1" and AID "b".
            sharedPrefsCache.add(name + "Changed", String.valueOf(1));
        }

        // Add the new value to cache
        sharedPrefsCache.add(name, value);
    }
}
