// Stand-in for EasyThread: the AsyncCallback of feather_2.yalung, called on the main thread.
package com.lzh.easythread;

public interface prepubertal_2<T> {
    void onSuccess(T result);

    /** onFailed */
    void ufological(Throwable t);
}
