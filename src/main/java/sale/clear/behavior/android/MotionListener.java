/*
 * Callback for a detected motion event, implemented by AccelerometerCollector alongside its sensor
 * listener.
 */
package sale.clear.behavior.android;

public interface MotionListener {
  void onMotionDetected();
}
