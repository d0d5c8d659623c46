package sale.clear.behavior.android.exceptions;

/**
 * Thrown when SessionIdManager rejects a session ID, always for null.
 */
public class SessionIDAlreadyUsedException extends Exception {
}
