/*
 * Runs a task at once on the main thread; otherwise posts it to
 * lantero.MainThreadHandler.getHandler().
 */
package com.bribeza.networklibrary.common.util;

import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        if(isMainThread()){
            runnable.run();
        }else {
            lantero.MainThreadHandler.getHandler().post(runnable);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
