/*
 * Collector backed by VariablesCache whose collect caches nothing and ends by throwing a
 * NullPointerException to its caller.
 */
package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;

public class EmptyCollectorC extends VariablesCache implements Collector {
    public EmptyCollectorC(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        throw null;
    }
}
