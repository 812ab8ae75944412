package kentish;

/**
 * Listener of a rewarded ad on screen: besides shown, closed and clicked, it hears the video start
 * and the reward.
 */
public abstract class under_2 extends ufological {

    /** The video starts. */
    public abstract void feather(String adCacheId, String adPlatformType, String adUnitId);

    /** The video was watched to its end and the reward is earned. */
    public abstract void mongoose(String adCacheId, String adPlatformType, String adUnitId);
}
