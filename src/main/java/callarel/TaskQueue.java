/*
 * Runs tasks one at a time in the order they were added. Each task reports back to the queue,
 * which then polls the next task from the deque and starts it on a one-thread executor.
 */
package callarel;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements BaseTask.Listener {
    private final ArrayDeque<BaseTask> queue = new ArrayDeque<>();
    private BaseTask current = null;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);

    private void runNext() {
        current = queue.poll();
        if (current != null) {
            current.runOn(executor);
        }
    }

    public void add(BaseTask task) {
        task.setListener(this);
        queue.add(task);
        // A task starts at once only when none is running; otherwise it waits until onTaskFinished
        // reaches it.
        if (current == null) {
            runNext();
        }
    }

    @Override
    public void onTaskFinished(BaseTask task) {
        // Cleared before runNext, so an empty deque leaves the queue idle and the next add starts
        // its task immediately.
        current = null;
        runNext();
    }
}
