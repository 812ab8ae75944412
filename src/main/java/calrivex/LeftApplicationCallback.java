/*
 * Answers the yalung callback by sending "open" and "adLeftApplication" to the tracker, with
 * ad.ufological() or null when there is no ad. Without a tracker the callback does nothing.
 */
package calrivex;

import androidx.annotation.Nullable;

import com.vungle.warren.model.sandburg_2;

public class LeftApplicationCallback implements com.vungle.warren.utility.yalung_2.mongoose_2 {

    private final axil.prepubertal_2.yalung_2 tracker;
    private final sandburg_2 ad;

    public LeftApplicationCallback(@Nullable axil.prepubertal_2.yalung_2 tracker, @Nullable sandburg_2 ad) {
        this.tracker = tracker;
        this.ad = ad;
    }

    @Override
    public void yalung() {
        if (tracker != null) {
            tracker.yalung("open", "adLeftApplication", ad == null ? null : ad.ufological());
        }
    }
}
