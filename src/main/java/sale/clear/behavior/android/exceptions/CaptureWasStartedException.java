package sale.clear.behavior.android.exceptions;

/**
 * Thrown by start() when gathering is already started and stop() has not been called.
 */
public class CaptureWasStartedException extends Exception {
}
