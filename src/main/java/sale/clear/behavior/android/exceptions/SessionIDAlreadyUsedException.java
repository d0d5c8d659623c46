package sale.clear.behavior.android.exceptions;

/**
 * Thrown when SessionIdManager rejects a session ID: always for null, and for an ID that an
 * earlier collect used.
 */
public class SessionIDAlreadyUsedException extends Exception {
}
