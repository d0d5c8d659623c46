/*
 * Sets a HandMovement flag when the proximity sensor reports something nearer than its maximum
 * range, or when the roll angle derived from accelerometer and magnetometer readings passes 45
 * degrees. start() registers all three sensors, and sensor callbacks update the stored readings.
 * stop() unregisters them and sends the finish report. The flag is only ever written as true, so
 * if neither condition occurs no key is written.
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

public class HandMotionCollector extends VariablesCache implements Collector, CollectorStop, SensorEventListener {
    private final SensorManager mSensorManager;
    private final Sensor mProximitySensor;
    private final Sensor mAccelerometerSensor;
    private final Sensor mMagnetometerSensor;
    /**
     * Latest raw readings, overwritten in place by onSensorChanged; the magnetometer array stays
     * all zeros until the first magnetic event.
     */
    private final float[] mAccelerometerReading = new float[3];
    private final float[] mMagnetometerReading = new float[3];
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientationAngles = new float[3];
    private Boolean collected = false;

    public HandMotionCollector(Context context) {
        super(context);

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device lacks that sensor type.
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void start() {
        mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, mMagnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * One unregister call covers all three sensors. The finish report is sent only from here, never
     * from start().
     */
    public void stop() {
        mSensorManager.unregisterListener(this);
        CollectorExecutionManager.collectFinished(HandMotionCollector.class);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                float proximityValue = event.values[0];
                // A reading below the sensor's maximum counts as near: for a sensor with a maximum
                // of 5.0, a reading of 0.0 sets the flag, while 5.0 does not.
                if (proximityValue < mProximitySensor.getMaximumRange()) {
                    setHandOn();
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                System.arraycopy(event.values, 0, mAccelerometerReading, 0, mAccelerometerReading.length);
                // Orientation is recomputed only on accelerometer events; magnetometer events just
                // store their reading for the next accelerometer event to use.
                updateOrientationAngles();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, mMagnetometerReading, 0, mMagnetometerReading.length);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    private void updateOrientationAngles() {
        // The boolean result is not checked. When the readings give no valid matrix, for example
        // before any magnetometer event while that array is all zeros, the matrix keeps its
        // earlier contents, which start as all zeros and give a roll of 0.
        SensorManager.getRotationMatrix(mRotationMatrix, null, mAccelerometerReading, mMagnetometerReading);
        SensorManager.getOrientation(mRotationMatrix, mOrientationAngles);

        // Index 2 of getOrientation's output is roll in radians, from -π to π. The limit π/4 is
        // about 0.785 rad, so a roll of 1.0 rad (about 57°) sets the flag, and 0.5 rad does not.
        float roll = mOrientationAngles[2];
        if (Math.abs(roll) > Math.PI / 4 && !collected) {
            setHandOn();
        }
    }

    private void setHandOn() {
        String HandMovementVariableName = "HandMovement";
        // Each trigger rewrites the same value, so repeated events change nothing in the cache.
        addCache(HandMovementVariableName, String.valueOf(ConverterHelper.ToBit(true)));
    }
}
