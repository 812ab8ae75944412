package ixlario;

import androidx.annotation.NonNull;

/**
 * Lets a running job queue further requests, such as ReportJob's delayed follow-up.
 */
public interface JobScheduler {
    void schedule(@NonNull JobRequest jobInfo);

    void onError(@NonNull String tag);
}
