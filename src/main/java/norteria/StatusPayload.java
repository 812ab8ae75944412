/*
 * Gson model with a single status string, public for test access.
 */
package norteria;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusPayload {
    @Expose
    @SerializedName("status")
    @VisibleForTesting
    public String status;

    public StatusPayload(String status) {
        this.status = status;
    }
}
