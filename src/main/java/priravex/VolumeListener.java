/*
 * Callback that VolumeObserver invokes with each new volume ratio.
 */
package priravex;

public interface VolumeListener {
    void onVolumeChanged(float ratio);
}
