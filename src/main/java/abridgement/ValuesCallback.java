/*
 * Single-method varargs callback; an implementation may get zero, one or several values.
 */
package abridgement;

/**
 * Receives values of the ad library (a fetched config, an advertising id).
 */
public interface ValuesCallback<T> {
    void onValues(T... values);
}
