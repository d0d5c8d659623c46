/*
 * Collector driven by motion: collect does nothing, while each onMotionDetected call runs
 * subscribe, declared to return a Play Services Task, through secureRun.
 */
package sale.clear.behavior.android;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;

public class PlayServicesTaskCollector extends VariablesCache implements Collector, MotionListener {
    public PlayServicesTaskCollector(Context mContext) {
        super(mContext);
    }

    private Task subscribe() throws Exception {
        throw null;
    }

    /**
     * The lint annotation silences the missing-permission check for this method.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void collect() {
    }

    @Override
    public void onMotionDetected() {
        Invoke.secureRun(this::subscribe);
    }

}
