/*
 * Subclasses choose how data, error and success are held; LocalResult, for one, stores plain
 * fields that the app sets.
 */
package iadl;

/**
 * The result of a request or a load: its data and error code, read by the callers of
 * ResultCallback. recur.ApiResponse is the backend's form of it.
 */
public abstract class Result<T> {

    public abstract T getData();

    public abstract void setData(T data);

    public abstract int getError();

    public abstract void setError(int error);

    public abstract boolean isSuccess();
}
