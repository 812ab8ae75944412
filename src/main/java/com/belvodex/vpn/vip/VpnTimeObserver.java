/*
 * Renders VipManager's balance into a bound TextView. bind must come before start for anything to
 * show. start draws once immediately, and the refresh Runnable then reposts itself every second on
 * the main thread handler until stop removes it.
 */
package com.belvodex.vpn.vip;

import android.app.Activity;
import android.widget.TextView;

import com.belvodex.master.unblock.proxy.R;

import lantero.MainThreadHandler;
import selbenia.TimeFormatter;

/**
 * Shows the VPN time left (HH:MM:SS) in a text view, refreshed once a second while started; the
 * text takes the low colour when less than ten minutes are left.
 */
public class VpnTimeObserver {
    /**
     * Ten minutes in milliseconds: 599999 ms left uses the low colour, and 600000 does not.
     */
    private static final long LOW_TIME_MS = 10 * 60 * 1000L;
    private final int normalColorRes;
    private final int lowColorRes;
    private Activity activity;
    private TextView timeView;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            show();
            // Reposting this same instance lets stop and start remove it.
            MainThreadHandler.getHandler().postDelayed(this, 1000);
        }
    };

    public VpnTimeObserver() {
        this(R.color.color_FFFFFF, R.color.color_FF0000);
    }

    public VpnTimeObserver(int normalColorRes, int lowColorRes) {
        this.normalColorRes = normalColorRes;
        this.lowColorRes = lowColorRes;
    }

    /** Binds the view that shows the time. */
    public void bind(Activity activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    /** Shows the time now and keeps it fresh. */
    public void start() {
        // Cancels any pending refresh so that calling start twice does not double the rate.
        MainThreadHandler.getHandler().removeCallbacks(refresh);
        refresh.run();
    }

    /** Stops refreshing. */
    public void stop() {
        MainThreadHandler.getHandler().removeCallbacks(refresh);
    }

    private void show() {
        if (timeView == null || activity == null) {
            return;
        }
        long remaining = VipManager.getInstance().getRemainingTime();
        // Only whole seconds are shown, so 61999 ms becomes 61.
        timeView.setText(TimeFormatter.formatDuration((int) (remaining / 1000)));
        timeView.setTextColor(activity.getResources().getColor(remaining < LOW_TIME_MS ? lowColorRes : normalColorRes));
    }
}
