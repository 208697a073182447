/*
 * Queues tasks on the main looper through one handler, which is made the first time a task is
 * posted.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread.
 */
object TaskUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }
}
