/*
 * A fresh instance has null data, error 0 and success false, so it reports failure until
 * setSuccess(true) is called; each setter only stores its value.
 */
package iadl;

/**
 * A result made in the app rather than read from the backend; success is set, not derived from
 * the error code.
 */
public class LocalResult<T> extends Result<T> {

    private T data;
    private int error;
    private boolean success;

    /** Sets success. */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getError() {
        return error;
    }

    @Override
    public void setError(int error) {
        this.error = error;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
