/*
 * Collector backed by VariablesCache whose collect throws a NullPointerException and catches it
 * itself, so the call returns normally without caching anything.
 */
package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;

public class EmptyCollectorD extends VariablesCache implements Collector {
    public EmptyCollectorD(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        try {
            throw null;
        } catch (Exception e) {
            return;
        }
    }
}
