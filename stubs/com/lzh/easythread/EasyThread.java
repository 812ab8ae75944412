// Stand-in for EasyThread: a fixed thread pool (built by EasyThread.Builder) that runs
// tasks and hands the results of async tasks to the main thread.
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class EasyThread {
    private final ExecutorService pool;
    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EasyThread(Builder builder) {
        AtomicInteger count = new AtomicInteger();
        this.callback = builder.callback;
        this.pool = Executors.newFixedThreadPool(builder.size, runnable -> {
            Thread thread = new Thread(runnable, builder.name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, builder.priority)));
            return thread;
        });
    }

    public void execute(Runnable task) {
        pool.execute(() -> {
            try {
                run(() -> {
                    task.run();
                    return null;
                });
            } catch (Throwable t) {
                if (callback == null) t.printStackTrace();
            }
        });
    }

    /** Runs the task on the pool, then calls back on the main thread. */
    public <T> void async(Callable<T> task, AsyncCallback<T> result) {
        pool.execute(() -> {
            try {
                T value = run(task);
                mainHandler.post(() -> result.onSuccess(value));
            } catch (Throwable t) {
                mainHandler.post(() -> result.onFailed(t));
            }
        });
    }

    private <T> T run(Callable<T> task) throws Throwable {
        String threadName = Thread.currentThread().getName();
        if (callback != null) callback.onStart(threadName);
        try {
            T value = task.call();
            if (callback != null) callback.onCompleted(threadName);
            return value;
        } catch (Throwable t) {
            if (callback != null) callback.onError(threadName, t);
            throw t;
        }
    }

    public static final class Builder {
        private final int size;
        private String name = "easythread";
        private int priority = Thread.NORM_PRIORITY;
        private Callback callback;

        private Builder(int size) {
            this.size = size;
        }

        public static Builder createFixed(int size) {
            return new Builder(size);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /** A Java thread priority. */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public EasyThread build() {
            return new EasyThread(this);
        }
    }
}
