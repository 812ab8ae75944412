package iadl;

/**
 * Receives a Result; recur.RequestManager and iadl.under_2 call it on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
