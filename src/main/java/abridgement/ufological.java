package abridgement;

/**
 * The result of an ad-library request (miremex.ApiResponse): success and data.
 */
public abstract class ufological<T> {

    /** Whether the request succeeded. */
    public abstract boolean prepubertal();

    /** The data. */
    public abstract T yalung();
}
