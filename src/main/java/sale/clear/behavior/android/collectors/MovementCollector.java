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
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Each squared component keeps the sign of its axis, so opposite axes cancel. For example,
        // x=3, y=-2, z=0 gives sqrt(9-4), about 2.24. A negative sum gives NaN, which never passes
        // the threshold.
        float acceleration = (float) Math.sqrt(
                x * x * Math.signum(x) +
                        y * y * Math.signum(y) +
                        z * z * Math.signum(z)
        );

        // Compared in m/s², the unit the accelerometer reports, with gravity included.
        float MOVEMENT_THRESHOLD = 2.0f;

        if (acceleration > MOVEMENT_THRESHOLD && !collected) {
            setMovement(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Only ever called with true, so Movement is stored as 1 just once. After that, collected
     * blocks further writes.
     */
    private void setMovement(Boolean movementOn){
        String movementVariableName = "Movement";
        addCache(movementVariableName, String.valueOf(ConverterHelper.ToBit(movementOn)));
        collected = true;
    }
}
