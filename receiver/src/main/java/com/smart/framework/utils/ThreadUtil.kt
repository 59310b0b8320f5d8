/*
 * Runs work on the main thread through a Handler bound to the main Looper.
 */
package com.smart.framework.utils

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Runs the work inline when already on the main thread, and otherwise queues it.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler.postDelayed(runnable, 0L)
        }
    }

    /**
     * Always posts the work, even from the main thread, so it runs later rather than inline.
     */
    fun runOnMainThread(runnable: Runnable, delayedMillis: Long = 0) {
        uiHandler.postDelayed(runnable, delayedMillis)
    }
}
