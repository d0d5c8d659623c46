/*
 * Sets Movement when one accelerometer sample's magnitude differs from standard gravity by more
 * than 2 m/s². start() registers at the UI rate. The first qualifying sample writes the flag and
 * blocks further writes. stop() unregisters and sends the finish report. The flag is only ever
 * written as true, so a device that never passes the threshold gets no key.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class MovementCollector extends VariablesCache implements Collector, CollectorStop, SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    /**
     * Set by setMovement and never reset, so only the first qualifying sample writes to the cache.
     */
    private Boolean collected = false;

    public MovementCollector(Context context) {
        super(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        CollectorExecutionManager.collectFinished(MovementCollector.class);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer events carry three axis values, which is what these indexes rely on.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // How far the magnitude of the acceleration is from gravity, so a device lying still, face
        // up or down, gives about 0.
        float acceleration = (float) Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);

        // Compared in m/s², the unit the accelerometer reports.
        float MOVEMENT_THRESHOLD = 2.0f;

        // Example: (0, 0, 9.81) gives about 0 and is ignored, while (8, 0, 9.81) gives √160.24 ≈
        // 12.66, minus 9.81 ≈ 2.85, which sets the flag. Free fall at (0, 0, 0) gives about 9.81
        // and also sets it.
        if (acceleration > MOVEMENT_THRESHOLD && !collected) {
            setMovement(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Only ever called with true.
     */
    private void setMovement(Boolean movementOn){
        String movementVariableName = "Movement";
        addCache(movementVariableName, String.valueOf(ConverterHelper.ToBit(movementOn)));
        collected = true;
    }
}
