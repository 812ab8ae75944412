/*
 * Holds a server reply that Gson fills from the JSON fields error, data and msg. Success means the
 * error code is exactly zero. ResponseHandler also builds instances by hand to carry local error
 * codes.
 */
package recur;

import com.google.gson.annotations.SerializedName;

import iadl.Result;

import okhttp3.Call;

public class ApiResponse<TResult> extends Result<TResult> {

    /**
     * Error Code , Non-zero Value represents occurring errors
     */
    @SerializedName("error")
    private int errorCode = -1;

    /**
     * Response data
     */
    @SerializedName("data")
    public TResult data = null;

    /**
     * Error message
     */
    @SerializedName("msg")
    private String message = null;

    private boolean failed = false;

    private Call call = null;


    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public TResult getData() {
        return data;
    }

    @Override
    public void setError(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * errorCode starts at -1, so JSON without an error field, or an instance never given a code,
     * reports failure.
     */
    @Override
    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public void setData(TResult data) {
        this.data = data;
    }


    @Override
    public int getError() {
        return errorCode;
    }


}
