/*
 * Builds three fixed pools of six background-priority threads at class load and hands them out
 * through static getters. Only the general pool carries a callback.
 */
package lantero;

import android.os.Process;

import com.lzh.easythread.EasyThread;
import com.lzh.easythread.Callback;

public final class ThreadPools {
    /**
     * Used by GlideHelper for image downloads; long tasks here delay other queued ones.
     */
    private static final EasyThread normalExecutor = EasyThread.Builder.createFixed(6).setName("telsavio_normal").setPriority(Process.THREAD_PRIORITY_BACKGROUND).setCallback(new PriorityCallback()).build();
    /**
     * Runs the advertising-id lookup in DeviceInfoUtils.
     */
    private static final EasyThread telsavioExecutor = EasyThread.Builder.createFixed(6).setName("telsavio").setPriority(Process.THREAD_PRIORITY_BACKGROUND).build();
    private static final EasyThread httpExecutor = EasyThread.Builder.createFixed(6).setName("http").setPriority(Process.THREAD_PRIORITY_BACKGROUND).build();

    public static EasyThread getHttpExecutor() {
        return httpExecutor;
    }

    /**
     * Its onStart hook puts the calling thread at background priority; the other two hooks do
     * nothing.
     */
    private static class PriorityCallback implements Callback {

        @Override
        public void onStart(String threadName) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void onError(String threadName, Throwable exception) {
        }

        @Override
        public void onCompleted(String threadName) {
        }
    }

    public static EasyThread getNormalExecutor() {
        return normalExecutor;
    }

    public static EasyThread getTelsavioExecutor() {
        return telsavioExecutor;
    }
}
