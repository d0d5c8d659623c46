/*
 * Records the first ambient light reading as LightLevel, in lux, which is the unit Android light
 * sensors report. start() registers for light events, and a one-shot flag keeps later events from
 * rewriting the value. stop() unregisters and sends the finish report even if no reading ever
 * arrived.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class LightLevelCollector extends VariablesCache implements SensorEventListener, Collector, CollectorStop {
    private final SensorManager mSensorManager;
    private final Sensor mLightSensor;
    private Boolean collected = false;

    public LightLevelCollector(Context context) {
        super(context);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no light sensor; then no events come and no LightLevel key is
        // written.
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public void start() {
        mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void stop() {
        mSensorManager.unregisterListener(this);
        CollectorExecutionManager.collectFinished(LightLevelCollector.class);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            if(!collected) {
                float lightLevelValue = event.values[0];
                String lightLevelVariableName = "LightLevel";

                addCache(lightLevelVariableName, String.valueOf(lightLevelValue));

                // Never reset, so a second start/stop cycle on the same instance records nothing
                // new.
                collected = true;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
