// Stand-in for EasyThread: a fixed thread pool (feather_2.prepubertal_2 is its Builder) that runs
// tasks and hands the results of async tasks to the main thread.
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class feather_2 {
    private final ExecutorService pool;
    private final ufological callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private feather_2(prepubertal_2 builder) {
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

    /** async: runs the task on the pool, then calls back on the main thread. */
    public <T> void yalung(Callable<T> task, com.lzh.easythread.prepubertal_2<T> result) {
        pool.execute(() -> {
            try {
                T value = run(task);
                mainHandler.post(() -> result.onSuccess(value));
            } catch (Throwable t) {
                mainHandler.post(() -> result.ufological(t));
            }
        });
    }

    private <T> T run(Callable<T> task) throws Throwable {
        String threadName = Thread.currentThread().getName();
        if (callback != null) callback.sarpanch(threadName);
        try {
            T value = task.call();
            if (callback != null) callback.yalung(threadName);
            return value;
        } catch (Throwable t) {
            if (callback != null) callback.prepubertal(threadName, t);
            throw t;
        }
    }

    /** Builder */
    public static final class prepubertal_2 {
        private final int size;
        private String name = "easythread";
        private int priority = Thread.NORM_PRIORITY;
        private ufological callback;

        private prepubertal_2(int size) {
            this.size = size;
        }

        /** createFixed */
        public static prepubertal_2 prepubertal(int size) {
            return new prepubertal_2(size);
        }

        /** setName */
        public prepubertal_2 sarpanch(String name) {
            this.name = name;
            return this;
        }

        /** setPriority (a Java thread priority) */
        public prepubertal_2 under(int priority) {
            this.priority = priority;
            return this;
        }

        /** setCallback */
        public prepubertal_2 ufological(ufological callback) {
            this.callback = callback;
            return this;
        }

        /** build */
        public feather_2 yalung() {
            return new feather_2(this);
        }
    }
}
