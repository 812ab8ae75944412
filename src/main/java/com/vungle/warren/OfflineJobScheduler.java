/*
 * Holds delayed jobs in memory and hands each one to an executor once its start time has passed
 * and, for jobs whose mongoose() is 1, once monitor.under() is not -1. Adding a job, a monitor
 * callback or a timed main-thread post each triggers runPendingJobs. That scan submits the due
 * jobs and re-arms the timer and the monitor callback. All methods that touch the job list or the
 * timer state are synchronized.
 */
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.utility.arapaima_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

class OfflineJobScheduler implements ixlario.analogue_2 {
    private static final String TAG = OfflineJobScheduler.class.getSimpleName();

    /**
     * Static and bound to the main looper, so timed checks run on the main thread; the posts use
     * TAG as token and the uptime clock.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private final greasepaint.prepubertal_2 listener;
    private Executor executor;
    private ixlario.mongoose_2 jobRunner;
    private List<PendingJob> pendingJobs;
    private Runnable checkRunnable;

    private long nextRunTime = Long.MAX_VALUE;
    private final arapaima_2 monitor;

    private final arapaima_2.sarpanch_2 callback = new arapaima_2.sarpanch_2() {
        @Override
        public void yalung(int state) {
            OfflineJobScheduler.this.runPendingJobs();
        }
    };

    private static class CheckRunnable implements Runnable {

        /**
         * Weak, so a post still queued on the static handler does not keep the scheduler alive;
         * once it is collected, run does nothing.
         */
        WeakReference<OfflineJobScheduler> offlineRef;

        CheckRunnable(WeakReference<OfflineJobScheduler> offlineRef) {
            this.offlineRef = offlineRef;
        }

        @Override
        public void run() {
            OfflineJobScheduler offlineJobScheduler = offlineRef.get();
            if (offlineJobScheduler != null) {
                offlineJobScheduler.runPendingJobs();
            }
        }

    }

    OfflineJobScheduler(@NonNull ixlario.mongoose_2 jobRunner, @NonNull Executor executor, @Nullable greasepaint.prepubertal_2 listener, @NonNull arapaima_2 monitor) {
        this.jobRunner = jobRunner;
        this.executor = executor;
        this.listener = listener;
        // Copy-on-write lets the scan and the replace loop remove entries while iterating over a
        // snapshot.
        this.pendingJobs = new CopyOnWriteArrayList<>();
        this.monitor = monitor;

        this.checkRunnable = new CheckRunnable(new WeakReference<>(this));
    }

    private synchronized void runPendingJobs() {
        long now = SystemClock.uptimeMillis();
        long nextStart = Long.MAX_VALUE;
        int waitingOnNetwork = 0;
        for (PendingJob pendingJob : pendingJobs) {
            if (now >= pendingJob.runAtMillis) {
                // see if the network matches if that constraint matters for this job
                boolean networkMatch = pendingJob.job.mongoose() != 1 || this.monitor.under() != -1;
                if (!networkMatch) {
                    waitingOnNetwork++;
                }
                if (networkMatch) {
                    pendingJobs.remove(pendingJob);
                    executor.execute(new obedience.yalung_2(pendingJob.job, jobRunner, this, listener));
                }
            } else {
                // Example: at now 1000 with jobs due at 900, 1500 and 1200, the first is submitted
                // if the network allows, and nextStart ends at 1200.
                nextStart = Math.min(nextStart, pendingJob.runAtMillis);
            }
        }

        // schedule next run
        if (nextStart != Long.MAX_VALUE && nextStart != nextRunTime) {
            handler.removeCallbacks(checkRunnable);
            handler.postAtTime(checkRunnable, TAG, nextStart);
        }
        nextRunTime = nextStart;

        // maybe schedule a network check
        if (waitingOnNetwork > 0) {
            // While any due job waits, the callback stays registered with the monitor so a state
            // change reruns this scan; otherwise it is removed via eez.
            monitor.sarpanch(callback);
        } else {
            monitor.eez(callback);
        }
    }

    @Override
    public synchronized void prepubertal(@NonNull String tag) {
        List<PendingJob> filter = new ArrayList<>();
        for (PendingJob pendingJob : pendingJobs) {
            if (pendingJob.job.sarpanch().equals(tag)) {

                filter.add(pendingJob);
            }
        }
        pendingJobs.removeAll(filter);
    }

    @Override
    public synchronized void yalung(@NonNull ixlario.feather_2 job) {
        ixlario.feather_2 copy = job.yalung();
        String tag = copy.sarpanch();
        long delay = copy.prepubertal();
        // The delay is read before curve(0L) is called on the copy, and the copy is what gets
        // stored.
        copy.curve(0L);

        boolean replace = copy.feather();
        // With feather() true, pending jobs with the same tag are removed first, so only the
        // newest stays pending.
        if (replace) {
            for (PendingJob pendingJob : pendingJobs) {
                if (pendingJob.job.sarpanch().equals(tag)) {
                    new StringBuilder().append("replacing pending job with new ").append(tag);

                    pendingJobs.remove(pendingJob);
                }
            }
        }

        // Example: a delay of 5000 at uptime 20000 gives runAtMillis 25000; a zero delay is
        // submitted by the scan that follows.
        pendingJobs.add(new PendingJob(SystemClock.uptimeMillis() + delay, copy));
        runPendingJobs();
    }

    private static class PendingJob {
        private final long runAtMillis;
        ixlario.feather_2 job;

        PendingJob(long run, ixlario.feather_2 job) {
            this.runAtMillis = run;
            this.job = job;
        }
    }
}
