/*
 * Gson-mapped settings read from the JSON keys named in each SerializedName. Nullable fields stay
 * null when their key is absent, and a missing enabled key reads as false. ViewLimit holds three
 * ints: wifi, mobile and device.
 */
package evlerix;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AggregationConfig {
    @SerializedName(value = "enabled")
    public boolean enabled;
    @SerializedName(value = "view_limit")
    @Nullable
    public ViewLimit viewLimit;
    @SerializedName(value = "aggregation_time_windows")
    @Nullable
    public int[] timeWindows;
    @SerializedName(value = "aggregation_filters")
    @Nullable
    public String[] aggregationFilters;

    public static class ViewLimit {
        @SerializedName(value = "wifi")
        public int wifi;
        @SerializedName(value = "mobile")
        public int mobile;
        @SerializedName(value = "device")
        public int device;
    }
}
