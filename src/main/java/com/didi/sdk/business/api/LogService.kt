/*
 * Thin wrapper over android.util.Log with a fixed tag. The shared instance uses "DriverLog", and
 * subclasses may pass another tag.
 */
package com.didi.sdk.business.api

import android.util.Log

/**
 * The app's logger, written to android.util.Log.
 */
open class LogService protected constructor(private val tag: String) {

    fun info(msg: String?) {
        // A null msg is logged as the text "null".
        Log.i(tag, msg.toString())
    }

    fun error(msg: String?) {
        Log.e(tag, msg.toString())
    }

    fun error(msg: String?, tr: Throwable?) {
        Log.e(tag, msg.toString(), tr)
    }

    fun error(subTag: String?, msg: String?, tr: Throwable?) {
        // For example, error("Net", "timeout", e) logs "Net: timeout" with e's stack trace.
        Log.e(tag, "$subTag: $msg", tr)
    }

    companion object {
        private val instance = LogService("DriverLog")

        @JvmStatic
        fun getInstance(): LogService = instance
    }
}
