package abridgement;

/**
 * Receives values of the ad library (a fetched config, an advertising id).
 */
public interface prepubertal_2<T> {
    void yalung(T... values);
}
