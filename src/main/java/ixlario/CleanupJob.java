/*
 * Each run calls teutophobe on the cleaner and always returns 0; createJob gives a one-off
 * priority 2 request with empty extras.
 */
package ixlario;

import android.os.Bundle;

public class CleanupJob implements Job {
    final static String TAG = "eez";
    private oriented.sarpanch_2 cleaner;

    public CleanupJob(oriented.sarpanch_2 cleaner) {
        this.cleaner = cleaner;
    }

    public static JobRequest createJob() {
        return new JobRequest(TAG).setPriority(2);
    }

    @Override
    public int onRunJob(Bundle bundle, JobScheduler task) {
        cleaner.teutophobe();
        return 0;
    }
}
