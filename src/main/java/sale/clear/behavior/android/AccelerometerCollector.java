package sale.clear.behavior.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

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
    // signed magnitude of the acceleration vector
    float overload = (float) Math.sqrt(x * x * Math.signum(x) + y * y * Math.signum(y) + z * z * Math.signum(z));
    // A negative sum under the root gives NaN, and NaN > 2.0 is false; x=2, y=0, z=0 gives exactly
    // 2.0, which also stays below the threshold.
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
