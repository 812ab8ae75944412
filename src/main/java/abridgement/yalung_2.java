package abridgement;

/**
 * Receives the result of an ad-library request, on the main thread.
 */
public interface yalung_2<T> {
    void yalung(ufological<T> result);
}
