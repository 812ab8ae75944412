/*
 * Carries one AdRequest through the job system. createJob serializes the request into the extras
 * Bundle under "request", and onRunJob reads it back and passes it to the manager's homogamous
 * only when its placement id is among the ids returned by the strategy's yalung.
 */
package ixlario;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vungle.warren.AdRequest;
import com.vungle.warren.oversleep_2;

import java.util.Collection;

public class AdRequestJob implements Job {

    static final String TAG = "ixlario.sarpanch";
    private final com.vungle.warren.prepubertal_2 adManager;
    private final oversleep_2 placements;

    public AdRequestJob(@NonNull com.vungle.warren.prepubertal_2 manager, @NonNull oversleep_2 strategy) {
        adManager = manager;
        placements = strategy;
    }

    public static JobRequest createJob(@NonNull final AdRequest request) {
        final Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        // The tag includes the request's string form, so each request gets its own tag; the
        // request is recurring at priority 4.
        return new JobRequest(TAG + " " + request).setRecurring(true).setExtras(extras).setPriority(4);
    }

    @Override
    public int onRunJob(Bundle bundle, JobScheduler task) {
        AdRequest adRequest = (AdRequest) bundle.getSerializable("request");
        Collection<String> validPlacements = placements.yalung();
        // A missing request, or a placement id not in yalung's collection, returns 1 and never
        // reaches the manager.
        if ((adRequest == null) || !validPlacements.contains(adRequest.getPlacementId())) {
            return 1;
        }
        adManager.homogamous(adRequest);
        return 0;
    }
}
