package kentish;

import android.content.Context;

/**
 * Listener of an ad load.
 */
public interface yalung_2 {

    /** The load failed. */
    void prepubertal(Context context, String adName, String adUnitId, int errorCode, String errorMessage,
                     String errorDomain);

    /** The ad is loaded and wrapped in an entry. */
    void yalung(Context context, cyrovel.Entry ad, String adName, int adId);
}
