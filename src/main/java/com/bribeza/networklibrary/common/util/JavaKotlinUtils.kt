/*
 * Gives Java callers a way to launch a coroutine through one shared instance.
 */
package com.bribeza.networklibrary.common.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lets Java code start a coroutine.
 */
class JavaKotlinUtils {

    /** Runs [runnable] in a coroutine on [dispatcher]. */
    fun runAsync(runnable: Runnable, dispatcher: CoroutineDispatcher) {
        // Each call creates a new scope that nothing keeps, so nothing here can cancel the job.
        CoroutineScope(dispatcher).launch { runnable.run() }
    }

    companion object {
        @JvmField
        val instance = JavaKotlinUtils()
    }
}
