package terribly;

import android.content.Context;

import napoli.AdItem;

/**
 * Base of the per-network ad loaders. A loader serves one ad unit of the ad config.
 */
public abstract class yalung_2 {
    // The ad unit id
    protected String yalung;
    // The ad name
    protected String prepubertal;
    private AdItem item = new AdItem();

    /** Takes the unit, name and settings of one entry of the ad config. */
    public yalung_2 setAdItem(AdItem item) {
        this.item = item;
        yalung = item.unit();
        prepubertal = item.name();
        return this;
    }

    public abstract String analogue();

    public abstract String sarpanch();

    /** The config id of the unit. */
    public int ufological() {
        return item.id();
    }

    /** The platform cache type of the unit. */
    public int prepubertal() {
        return item.platformCacheType();
    }

    /** The weight of the unit. */
    public int mongoose() {
        return item.weight();
    }

    public double feather() {
        return item.showDelayMin();
    }

    /** Starts loading an ad of the unit; listener hears the result. */
    public abstract void yalung(Context context, kentish.AdLoadListener listener, String key);
}
