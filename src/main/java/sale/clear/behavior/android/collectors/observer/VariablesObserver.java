/*
 * Stores the raw JavaScript results in MemoryCacheHelper in one call, without hashing, and ignores
 * any exception that call throws.
 */
package sale.clear.behavior.android.collectors.observer;

import android.content.Context;

import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;

/**
 * @hide
 */
public class VariablesObserver implements JavaScriptObserver {

    @Override
    public void onCollectCompleted(Context context, final Map<String, String> variables) {
        try {
            MemoryCacheHelper.add(context, variables);
        } catch (Exception ex) {

        }
    }

}
