// Stand-in for EasyThread (com.lzh.easythread, served by no registry here): the Callback of a pool,
// called on the worker thread.
package com.lzh.easythread;

public interface Callback {
    /** The task threw. */
    void onError(String threadName, Throwable t);

    /** The task is about to run. */
    void onStart(String threadName);

    /** The task finished without error. */
    void onCompleted(String threadName);
}
