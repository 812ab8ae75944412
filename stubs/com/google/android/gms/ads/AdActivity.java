// Stand-in for Google Mobile Ads' AdActivity: the plain full-screen page a full-screen ad is shown on. Its UI is built
// in code: a label "Ad", a countdown while an ad must still be watched to earn its reward, and a close button. Closing
// it (the button or Back) dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public class AdActivity extends Activity {
    private static final String EXTRA_SHOW_ID = "show_id";
    private static final SparseArray<Show> SHOWS = new SparseArray<>();
    private static int lastShowId;

    private Show show;
    private TextView countdown;
    private int secondsLeft;

    /** One showing of an ad: who hears it open and close, and what runs once it has been watched to its end. */
    private static final class Show {
        final FullScreenContentCallback callback;
        final int watchSeconds;
        Runnable onWatched;

        Show(FullScreenContentCallback callback, int watchSeconds, Runnable onWatched) {
            this.callback = callback;
            this.watchSeconds = watchSeconds;
            this.onWatched = onWatched;
        }
    }

    /**
     * Opens the page from activity. callback hears it open and close; onWatched (null: nothing to watch) runs once the
     * page has stayed open for watchSeconds.
     */
    public static void open(Activity activity, FullScreenContentCallback callback, int watchSeconds,
            Runnable onWatched) {
        SHOWS.put(++lastShowId, new Show(callback, watchSeconds, onWatched));
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(EXTRA_SHOW_ID, lastShowId));
    }

    /** Answers a load on the main looper: an empty ad unit id fails it as an invalid request, any other loads. */
    public static void answerLoad(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: empty ad unit id.", MobileAds.ERROR_DOMAIN, null));
            } else {
                // Any non-empty ad unit id loads here; in the SDK a load can also fail with a
                // network error or no fill.
                loaded.run();
            }
        });
    }

    /** An ad shows once: showing it again fails with ERROR_CODE_AD_REUSED. */
    public static void failReused(FullScreenContentCallback callback) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                    "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(EXTRA_SHOW_ID, 0);
        show = SHOWS.get(id);
        SHOWS.remove(id);
        if (show == null) {
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextSize(32);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        page.addView(label);
        countdown = new TextView(this);
        countdown.setTextColor(Color.DKGRAY);
        countdown.setGravity(Gravity.CENTER);
        countdown.setVisibility(show.onWatched == null ? View.GONE : View.VISIBLE);
        page.addView(countdown);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        page.addView(close);
        setContentView(page);
        secondsLeft = show.watchSeconds;
        if (show.callback != null) {
            show.callback.onAdShowedFullScreenContent();
        }
        tick.run();
    }

    /** Counts the watched seconds down, one a second; at zero the ad has been watched to its end. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (show == null || show.onWatched == null) {
                return;
            }
            if (secondsLeft > 0) {
                countdown.setText("Reward in " + secondsLeft + " s");
                secondsLeft--;
                countdown.postDelayed(this, 1000);
                return;
            }
            countdown.setText("Reward earned");
            Runnable onWatched = show.onWatched;
            show.onWatched = null;
            onWatched.run();
        }
    };

    /** Back closes the ad, as the close button does. */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (show == null) {
            return;
        }
        countdown.removeCallbacks(tick);
        FullScreenContentCallback callback = show.callback;
        show = null;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
