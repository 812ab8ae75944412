/*
 * Times a running interval and stores the total on the record. Each save passes the time since
 * startTime to record.curve, then calls repository.aleksandrovsk with the record and listener.
 * start begins timing, update saves without stopping, and stop saves once more and halts.
 */
package calrivex;

import androidx.annotation.NonNull;

import com.vungle.warren.model.slopseller_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class ElapsedTracker {
    private long startTime;
    private final slopseller_2 record;
    private final com.vungle.warren.persistence.prepubertal_2 repository;
    private final com.vungle.warren.persistence.prepubertal_2.sysaren_2 listener;
    /**
     * This starts as true, so only the first start after a stop sets startTime, and update before
     * start does nothing.
     */
    private AtomicBoolean stopped = new AtomicBoolean(true);

    public ElapsedTracker(@NonNull slopseller_2 record, @NonNull com.vungle.warren.persistence.prepubertal_2 repository, @NonNull com.vungle.warren.persistence.prepubertal_2.sysaren_2 listener) {
        this.record = record;
        this.repository = repository;
        this.listener = listener;
    }

    private void save() {
        long stopTime = System.currentTimeMillis();
        record.curve(stopTime - startTime);
        repository.aleksandrovsk(record, listener);
    }

    public void start() {
        if (stopped.getAndSet(false)) {
            // Example: if record.yalung() returns 5000, startTime lies 5 s in the past, so the
            // saved totals continue from 5000 ms.
            startTime = System.currentTimeMillis() - record.yalung();
        }
    }

    public void update() {
        if (!stopped.get()) {
            save();
        }
    }

    public void stop() {
        if (!stopped.getAndSet(true)) {
            save();
        }
    }
}
