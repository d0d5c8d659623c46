/*
 * Declares a single yes/no check on a value of type T.
 */
package sale.clear.behavior.android.collectors.validators;

public interface Validator<T> {
    boolean isValid(T value);
}
