/*
 * Wraps the callback call in a Runnable for ThreadUtils.runOnUiThread, capturing result and
 * callback as final locals so they reach the main thread unchanged.
 */
package iadl;

import com.bribeza.networklibrary.common.util.ThreadUtils;

/**
 * Hands a result to its callback on the main thread (at once when already on it).
 */
public class ResultDispatcher {

    public static <T> void dispatch(final Result<T> result, final ResultCallback<T> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
