package kentish;

import android.content.Context;

/**
 * Listener of an ad load.
 */
public interface AdLoadListener {

    /** The load failed. */
    void onAdLoadFailed(Context context, String adName, String adUnitId, int errorCode, String errorMessage,
                     String errorDomain);

    /** The ad is loaded and wrapped in an entry. */
    void onAdLoaded(Context context, cyrovel.Entry ad, String adName, int adId);
}
