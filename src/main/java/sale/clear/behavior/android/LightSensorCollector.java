/*
 * Collector that also listens for sensor events and motion notifications; in onSensorChanged it
 * reacts only to light-sensor readings, and it ignores accuracy changes.
 */
package sale.clear.behavior.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import sale.clear.behavior.android.cache.VariablesCache;

public class LightSensorCollector extends VariablesCache implements SensorEventListener, Collector, MotionListener {
    public LightSensorCollector(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        throw null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            throw null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onMotionDetected() {
        throw null;
    }
}
