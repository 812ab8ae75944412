// Stand-in for EasyThread (com.lzh.easythread, served by no registry here), under the names its callers
// use: the Callback of a pool, called on the worker thread.
package com.lzh.easythread;

public interface ufological {
    /** onError: the task threw. */
    void prepubertal(String threadName, Throwable t);

    /** onStart: the task is about to run. */
    void sarpanch(String threadName);

    /** onCompleted: the task finished without error. */
    void yalung(String threadName);
}
