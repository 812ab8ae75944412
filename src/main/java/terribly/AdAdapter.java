/*
 * Base for the loaders that AdPool creates, one per unit. setAdItem copies one AdItem's unit id
 * and name into protected fields for subclasses and keeps the item for the getters below; load is
 * what AdPool calls next. Until setAdItem runs, the getters read a blank AdItem.
 */
package terribly;

import android.content.Context;

import napoli.AdItem;

/**
 * Base of the per-network ad loaders. A loader serves one ad unit of the ad config.
 */
public abstract class AdAdapter {
    // The ad unit id
    protected String adUnitId;
    // The ad name
    protected String adName;
    /**
     * Starts as a blank AdItem, so the getters do not hit null before setAdItem is called.
     */
    private AdItem item = new AdItem();

    /** Takes the unit, name and settings of one entry of the ad config. */
    public AdAdapter setAdItem(AdItem item) {
        this.item = item;
        adUnitId = item.unit();
        adName = item.name();
        // Returns this so that AdPool can chain setAdItem(item).load(...).
        return this;
    }

    public abstract String getAdName();

    public abstract String getAdUnitId();

    /** The config id of the unit. */
    public int getConfigId() {
        return item.id();
    }

    /** The platform cache type of the unit. */
    public int getPlatformCacheType() {
        return item.platformCacheType();
    }

    /** The weight of the unit. */
    public int getWeight() {
        return item.weight();
    }

    public double getShowDelayMin() {
        return item.showDelayMin();
    }

    /** Starts loading an ad of the unit; listener hears the result. */
    public abstract void load(Context context, kentish.AdLoadListener listener, String key);
}
