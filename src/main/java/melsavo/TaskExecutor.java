package melsavo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static ExecutorService executor;

    static {
        int n = Runtime.getRuntime().availableProcessors();
        // Core threads equal the CPU count, with at most 2n+1 threads. Idle extra threads end
        // after 20 s. SynchronousQueue queues nothing, so with 4 cores a 10th concurrent task
        // runs on the caller's thread.
        executor = new ThreadPoolExecutor(n, n * 2 + 1, 20L, TimeUnit.SECONDS, new SynchronousQueue(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
