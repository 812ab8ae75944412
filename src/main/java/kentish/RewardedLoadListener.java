/*
 * Extends AdLoadListener with one extra no-argument callback, ufological.
 */
package kentish;

/**
 * Load listener that a screen registers with the rewarded manager to hear when a video is ready.
 */
public interface RewardedLoadListener extends AdLoadListener {
    void ufological();
}
