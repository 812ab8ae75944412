/*
 * Single-method callback, so a lambda can receive one AdRequestResult.
 */
package abridgement;

/**
 * Receives the result of an ad-library request, on the main thread.
 */
public interface AdRequestCallback<T> {
    void onResult(AdRequestResult<T> result);
}
