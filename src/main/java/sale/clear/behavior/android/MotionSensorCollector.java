/*
 * Collector that also listens for sensor events and motion notifications; onSensorChanged handles
 * accelerometer and proximity readings, and ignores every other sensor type and all accuracy
 * changes.
 */
package sale.clear.behavior.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import sale.clear.behavior.android.cache.VariablesCache;

public class MotionSensorCollector extends VariablesCache implements Collector, MotionListener, SensorEventListener {

    public MotionSensorCollector(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        throw null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: throw null;
            case Sensor.TYPE_PROXIMITY:
                // For proximity events the first value is the measured distance, which Android
                // reports in centimeters.
                float distance = event.values[0];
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
