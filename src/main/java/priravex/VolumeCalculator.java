/*
 * Converts a current/max volume into a 0–1 ratio. Non-positive inputs give 0, and overshoot clamps
 * to 1.
 */
package priravex;

/**
 * 音量比例计算
 */
public class VolumeCalculator {

    /**
     * 计算 current/max 的比例，限制在 0 到 1 之间
     */
    public float ratio(int current,int max) {
        if (max <= 0 || current <=0) return 0.0f;
        float volumeRatio = (float) current / max;
        if (volumeRatio > 1.0f) volumeRatio = 1.0f;
        return volumeRatio;
    }
}
