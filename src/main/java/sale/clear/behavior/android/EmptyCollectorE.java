/*
 * Collector with no cache behind it whose collect throws a NullPointerException.
 */
package sale.clear.behavior.android;

import android.content.Context;

public class EmptyCollectorE implements Collector {
    public EmptyCollectorE(Context mContext) {
    }

    @Override
    public void collect() {
        throw null;
    }
}
