/*
 * Holds a mutable, chainable job description: tag, extras Bundle, priority (default 2), recurring
 * flag, attempt count, window start and a retry interval with backoff. Setters return this, so the
 * jobs' createJob methods build requests in one expression. getNextInterval keeps state in
 * nextIntervalMs, so repeated calls can return different values. copy is an Object.clone shallow
 * copy, so the clone shares the same extras Bundle.
 */
package ixlario;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

public class JobRequest implements Cloneable {

    @NonNull
    private final String tag;
    private long intervalMs;
    private boolean recurring;

    private Bundle extras = new Bundle();

    private long windowStartMs;
    // 1: the interval doubles on every further call of getNextInterval()
    private int backoffPolicy = 1;
    private long nextIntervalMs;
    private int priority = 2;
    private int attempts = 0;

    public JobRequest(@NonNull String name) {
        tag = name;
    }

    public JobRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * With interval 30000 and policy 1, calls return 30000, 60000, 120000 and so on; any other
     * policy keeps returning 30000. Nothing resets nextIntervalMs.
     */
    public long getNextInterval() {
        // A zero interval returns 0 and leaves nextIntervalMs untouched.
        if (intervalMs == 0) return 0;

        if (nextIntervalMs == 0) {
            nextIntervalMs = intervalMs;
        } else {
            if (backoffPolicy == 1) {
                nextIntervalMs *= 2;
            }
        }
        return nextIntervalMs;
    }

    public JobRequest setInterval(long value, int policy) {
        this.intervalMs = value;
        this.backoffPolicy = policy;
        return this;
    }

    public JobRequest setWindowStart(long ms) {
        this.windowStartMs = ms;
        return this;
    }

    public JobRequest setExtras(@NonNull Bundle extras) {
        // A null argument keeps the current Bundle rather than storing null.
        if (extras != null) {
            this.extras = extras;
        }
        return this;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public int getAttempts() {
        return attempts;
    }

    public long getWindowStart() {
        return windowStartMs;
    }

    public JobRequest setRecurring(boolean recurring) {
        this.recurring = recurring;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public JobRequest setAttempts(int attempt) {
        this.attempts = attempt;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getPriority() {
        return priority;
    }

    public JobRequest copy() {
        JobRequest clone = null;
        try {
            clone = (JobRequest) super.clone();

        } catch (CloneNotSupportedException e) {
            Log.getStackTraceString(e);
        }
        return clone;
    }
}
