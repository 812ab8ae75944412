/*
 * One ad entry parsed from JSON: name, id, weight, unit, load and show delays, and a platform
 * cache type.
 */
package napoli;

import com.google.gson.annotations.SerializedName;

public class AdItem {
    @SerializedName("name")
    private String name = null;
    @SerializedName("id")
    private int id = 0;
    @SerializedName("weight")
    private int weight = 0;
    @SerializedName("unit")
    private String unit = null;
    @SerializedName("loadDelaySec")
    private int loadDelaySec = 0;
    @SerializedName("showDelayMin")
    private double showDelayMin = 0.0;

    /**
     * Holds when the key is absent from the JSON.
     */
    @SerializedName("platform_cache_type")
    private int platformCacheType = 100001;

    public int weight() {
        return weight;
    }
    public String unit() {
        return unit;
    }
    public int id() {
        return id;
    }
    public String name() {
        return name;
    }
    public int loadDelaySec() {
        return loadDelaySec;
    }
    public double showDelayMin() {
        return showDelayMin;
    }
    /**
     * An explicit 0 in the JSON is read as 100001, the same as an absent key.
     */
    public int platformCacheType() {
        return platformCacheType == 0 ? 100001 : platformCacheType;
    }
}
