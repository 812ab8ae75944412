package kentish;

/**
 * Listener of a rewarded ad on screen: besides shown, closed and clicked, it hears the video start
 * and the reward.
 */
public abstract class RewardedAdShowListener extends AdShowListener {

    /** The video starts. */
    public abstract void onVideoStarted(String adCacheId, String adPlatformType, String adUnitId);

    /** The video was watched to its end and the reward is earned. */
    public abstract void onRewarded(String adCacheId, String adPlatformType, String adUnitId);
}
