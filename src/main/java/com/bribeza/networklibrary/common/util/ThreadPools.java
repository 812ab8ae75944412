/*
 * Builds five fixed-size EasyThread pools once, when the class loads, and keeps them as static
 * fields. Only the http and ping pools have getters. The normal, core and ping pools attach
 * PriorityCallback, which prints task errors and moves each task's thread to background priority
 * as it starts.
 */
package com.bribeza.networklibrary.common.util;

import android.os.Process;

import com.lzh.easythread.EasyThread;
import com.lzh.easythread.Callback;

public class ThreadPools {

    private static final EasyThread normalPool = EasyThread.Builder.createFixed(6).setName("normal").setPriority(1).setCallback(new PriorityCallback()).build();
    private static final EasyThread adsPool = EasyThread.Builder.createFixed(6).setName("ads").setPriority(10).build();
    private static final EasyThread httpPool = EasyThread.Builder.createFixed(6).setName("http").setPriority(10).build();
    private static final EasyThread corePool = EasyThread.Builder.createFixed(10).setName("core").setPriority(10).setCallback(new PriorityCallback()).build();
    /**
     * With 300 threads, far more than the other pools, many tasks can run at the same time.
     */
    private static final EasyThread pingPool = EasyThread.Builder.createFixed(300).setName("ping").setPriority(10).setCallback(new PriorityCallback()).build();

    public static EasyThread getHttpPool() {
        return httpPool;
    }

    /** The pool of the server latency tests. */
    public static EasyThread getPingPool() {
        return pingPool;
    }

    private static class PriorityCallback implements Callback {
        // called when a task fails
        @Override
        public void onError(String thread, Throwable t) {
            t.printStackTrace();
        }

        // called when a task starts; runs it at background priority
        @Override
        public void onStart(String thread) {
            // This runs on the worker thread, so it sets that thread's priority for the task about
            // to run.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void onCompleted(String thread) {
        }

    }
}
