/*
 * Gson model of three optional device switches. The boxed Booleans may be null, and default Gson
 * output leaves null fields out of the JSON.
 */
package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceFlags {
    @Expose
    @SerializedName("is_sideload_enabled")
    private Boolean sideloadEnabled;

    @Expose
    @SerializedName("sd_card_available")
    private Boolean sdCardAvailable;

    @Expose
    @SerializedName("sound_enabled")
    private Boolean soundEnabled;

    /**
     * Each argument is stored as given, including null.
     */
    public DeviceFlags(Boolean sideloadEnabled, Boolean sdCardAvailable, Boolean soundEnabled) {
        this.sideloadEnabled = sideloadEnabled;
        this.sdCardAvailable = sdCardAvailable;
        this.soundEnabled = soundEnabled;
    }
}
