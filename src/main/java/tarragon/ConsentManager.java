/*
 * The one shared instance keeps the application context given by with() and starts the Mobile Ads
 * SDK at most once. with() must run before startMobileAds, because initialize reads the stored
 * context; AdSdkSettings.init calls the two as one chain.
 */
package tarragon;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;

/**
 * The ad SDK's consent (GDPR) side: once consent is settled, the Mobile Ads SDK may start.
 */
public class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();

    private Context context;
    private boolean started;

    /** Hears the end of a consent request; error is null when it succeeded. */
    public interface ConsentListener {
        void onConsentDone(@Nullable centralize.FormError error);
    }

    public ConsentManager with(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by this singleton.
        this.context = context.getApplicationContext();
        return this;
    }

    /** Starts the Mobile Ads SDK, once. */
    public void startMobileAds() {
        // started is set before initialize runs, so a second call returns at once even while the
        // first start is still in progress.
        if (started) return;
        started = true;
        MobileAds.initialize(context, status -> Log.i("ads", "Mobile Ads SDK started"));
    }
}
