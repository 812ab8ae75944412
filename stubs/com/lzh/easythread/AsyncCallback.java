// Stand-in for EasyThread: the callback of EasyThread.async, called on the main thread.
package com.lzh.easythread;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable t);
}
