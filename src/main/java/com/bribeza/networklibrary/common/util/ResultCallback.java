/*
 * Callback that receives zero or more results through one varargs method.
 */
package com.bribeza.networklibrary.common.util;

public interface ResultCallback<TResult> {
    void onResult(TResult... result);
}
