package abridgement;

/**
 * The result of an ad-library request (miremex.ApiResponse): success and data.
 */
public abstract class AdRequestResult<T> {

    /** Whether the request succeeded. */
    public abstract boolean isSuccess();

    /** The data. */
    public abstract T getData();
}
