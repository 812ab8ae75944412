/*
 * Abstract callbacks for one displayed ad. The four-argument onAdClicked has a default that drops
 * type, so a subclass needs only the three abstract methods unless it cares about the type.
 */
package kentish;

/**
 * Listener of one ad on screen. Each event carries the ad's cache id, name and unit id.
 */
public abstract class AdShowListener {

    /** The ad is shown. */
    public abstract void onAdShown(String adCacheId, String adPlatformType, String adUnitId);

    /** The ad is closed. */
    public abstract void onAdClosed(String adCacheId, String adPlatformType, String adUnitId);

    /** The ad is clicked. */
    public abstract void onAdClicked(String adCacheId, String adPlatformType, String adUnitId);

    /** A click reported with its type; it is heard as a click. */
    public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId, int type) {
        onAdClicked(adCacheId, adPlatformType, adUnitId);
    }
}
