package sale.clear.behavior.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sale.clear.behavior.android.cache.VariablesCache;

public class AccelerometerCollector extends VariablesCache implements Collector, SensorEventListener, MotionListener {
  public AccelerometerCollector() {
    super(null);
  }

  @Override
  public void onMotionDetected() {
    throw null;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Assumes at least three values, as every accelerometer event carries.
    float x = event.values[0];
    float y = event.values[1];
    float z = event.values[2];
    // how far the magnitude of the acceleration vector is from gravity
    float overload = (float) Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
    // A device lying still gives about 0, which stays below the threshold.
    if (overload > 2.0F) {
      throw null;
    }
    throw null;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  @Override
  public void collect() {
    throw null;
  }
}
