/*
 * Its single abstract method lets a lambda implement it.
 */
package iadl;

/**
 * Receives a Result; recur.RequestManager and iadl.ResultDispatcher call it on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
