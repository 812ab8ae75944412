package tarragon;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;

/**
 * The ad SDK's consent (GDPR) side: once consent is settled, the Mobile Ads SDK may start.
 */
public class mongoose_2 {
    public static final mongoose_2 prepubertal = new mongoose_2();

    private Context context;
    private boolean started;

    /** Hears the end of a consent request; error is null when it succeeded. */
    public interface prepubertal_2 {
        void yalung(@Nullable centralize.FormError error);
    }

    public mongoose_2 yalung(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /** Starts the Mobile Ads SDK, once. */
    public void eez() {
        if (started) return;
        started = true;
        MobileAds.initialize(context, status -> Log.i("ads", "Mobile Ads SDK started"));
    }
}
