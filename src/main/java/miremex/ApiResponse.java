/*
 * Generic response envelope that Gson fills from the "error", "data" and "msg" JSON keys; a
 * response counts as successful only when its error code is zero.
 */
package miremex;

import com.google.gson.annotations.SerializedName;

import okhttp3.Call;

public class ApiResponse<TResult> extends abridgement.AdRequestResult<TResult> {
    /**
     * Starts at -1, so a response that neither Gson nor setError has filled reads as a failure.
     */
    @SerializedName("error")
    private int error = -1;

    @SerializedName("data")
    public TResult data = null;

    @SerializedName("msg")
    private String message = null;

    private boolean canceled = false;
    private Call call = null;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return error == 0;
    }

    public String getMessage() {
        return message;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    public TResult getData() {
        return data;
    }
}
