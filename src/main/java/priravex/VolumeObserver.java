/*
 * Tracks the music-stream volume as a ratio and reports changes to a listener. register records
 * and reports the current ratio, then observes every system setting. On each change, onChange
 * recomputes the ratio through the calculator and notifies the listener only if the ratio differs
 * from the last one. unregister stops observation.
 */
package priravex;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * 监听系统设置变化，音量比例变化时通知回调。
 */
public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final VolumeCalculator calculator;
    private final VolumeListener listener;
    /**
     * This holds the last ratio reported to the listener. It is 0f until register sets the
     * baseline.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler,
                          Context context,
                          VolumeCalculator calculator,
                          VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.calculator = calculator;
        this.listener = listener;
    }

    /**
     * 判断比例是否变化
     */
    private boolean isChanged(float volume) {
        // An exact float comparison works here because equal stream and max values always produce
        // the same quotient.
        return volume != lastVolume;
    }

    /**
     * 通知拿到新的比例
     */
    private void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    /**
     * 获取当前音量比例
     */
    private float currentVolume() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return calculator.ratio(current, max);
    }

    /**
     * 系统设置变化时回调
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Observation covers all of Settings.System, so unrelated setting changes also arrive
        // here; the comparison filters them out.
        float volume = currentVolume();
        if (isChanged(volume)) {
            lastVolume = volume;
            notifyListener();
        }
    }

    /**
     * 通知当前比例并注册volume观察
     */
    public void register() {
        // The baseline is set and reported before registering, so the first onChange compares
        // against a real value. This first callback runs on the caller's thread.
        lastVolume = currentVolume();
        notifyListener();
        context.getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI,
                        true,
                        this);
    }

    /**
     * 注销观察
     */
    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
