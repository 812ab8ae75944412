package kentish;

/**
 * Load listener that a screen registers with the rewarded manager to hear when a video is ready.
 */
public interface sarpanch_2 extends yalung_2 {
    void ufological();
}
