/*
 * Gson model of device settings and identifiers. It nests two IdentifierInfo objects under the
 * keys amazon and android, and a DeviceFlags object under extension. The fields are set only by
 * the constructor, and a null field is left out of default Gson output.
 */
package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @Expose
    @SerializedName("battery_saver_enabled")
    private Boolean batterySaverEnabled;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("time_zone")
    private String timeZone;

    @Expose
    @SerializedName("volume_level")
    private Double volumeLevel;

    /**
     * Serialized under the key ifa.
     */
    @Expose
    @SerializedName("ifa")
    private String ifa;

    @Expose
    @SerializedName("amazon")
    private IdentifierInfo amazon;

    @Expose
    @SerializedName("android")
    private IdentifierInfo android;

    @Expose
    @SerializedName("extension")
    private DeviceFlags extension;

    /**
     * Arguments are stored in order. The two IdentifierInfo arguments go to the amazon and android
     * keys, and deviceFlags goes to extension.
     */
    public DeviceInfo(Boolean batterySaverEnabled, String language, String timeZone, Double volumeLevel, String ifa, IdentifierInfo amazonInfo, IdentifierInfo androidInfo, DeviceFlags deviceFlags) {
        this.batterySaverEnabled = batterySaverEnabled;
        this.language = language;
        this.timeZone = timeZone;
        this.volumeLevel = volumeLevel;
        this.ifa = ifa;
        this.amazon = amazonInfo;
        this.android = androidInfo;
        this.extension = deviceFlags;
    }
}
