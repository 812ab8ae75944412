/*
 * Runs the callback given at construction once its extras hold an "appId" string; the id value
 * itself is never passed to the callback. createJob builds the matching recurring request at
 * priority 4.
 */
package ixlario;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class AppIdJob implements Job {

    public static final String TAG = "ixlario.curve";
    private Callback callback;

    public AppIdJob(@NonNull Callback idCallback) {
        this.callback = idCallback;
    }

    public static JobRequest createJob(String appId) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        return new JobRequest(TAG).setExtras(bundle).setRecurring(true).setPriority(4);
    }

    @Override
    public int onRunJob(Bundle bundle, JobScheduler task) {
        // Defaulting to null makes a missing key return 1 without calling onReady.
        String appId = bundle.getString("appId", null);
        if (appId == null) {
            return 1;
        }

        callback.onReady();
        return 0;
    }

    public interface Callback {
        void onReady();
    }
}
