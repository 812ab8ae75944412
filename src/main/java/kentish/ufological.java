package kentish;

/**
 * Listener of one ad on screen. Each event carries the ad's cache id, name and unit id.
 */
public abstract class ufological {

    /** The ad is shown. */
    public abstract void sarpanch(String adCacheId, String adPlatformType, String adUnitId);

    /** The ad is closed. */
    public abstract void ufological(String adCacheId, String adPlatformType, String adUnitId);

    /** The ad is clicked. */
    public abstract void yalung(String adCacheId, String adPlatformType, String adUnitId);

    /** A click reported with its type; it is heard as a click. */
    public void prepubertal(String adCacheId, String adPlatformType, String adUnitId, int type) {
        yalung(adCacheId, adPlatformType, adUnitId);
    }
}
