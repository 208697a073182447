/*
 * Routes the library's internal log calls at four levels to one shared, swappable sink, each
 * tagged with TAG. Callers set logDelegate to take over output; null sends it back to
 * android.util.Log.
 */
package com.lorretro.libdynamic.log

import android.util.Log

object DynamicLogger {

    interface LogDelegate {
        fun i(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun d(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun w(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun e(tag: String?, msg: String? = null, tr: Throwable? = null)
    }

    /**
     * Read on every log call, so assigning it redirects all later messages at once.
     */
    var logDelegate: LogDelegate? = null

    private const val TAG = "[跨端SDK] -> "

    /**
     * Prepends TAG's label to the receiver string, so the prefix ends up inside the message text.
     */
    internal fun String.formatAsBDLog() = "[跨端SDK] ->  $this"

    // Each level goes to the delegate when one is set, otherwise to android.util.Log.
    internal fun i(msg: String, tr: Throwable? = null) {
        // The delegate call yields Unit, which is non-null, so Log runs only when logDelegate is
        // null and no message reaches both sinks.
        logDelegate?.i(TAG, msg, tr)
            ?: Log.i(TAG, msg, tr)
    }

    internal fun d(msg: String, tr: Throwable? = null) {
        logDelegate?.d(TAG, msg, tr)
            ?: Log.d(TAG, msg, tr)
    }

    internal fun w(msg: String, tr: Throwable? = null) {
        logDelegate?.w(TAG, msg, tr)
            ?: Log.w(TAG, msg, tr)
    }

    internal fun e(msg: String, tr: Throwable? = null) {
        logDelegate?.e(TAG, msg, tr)
            ?: Log.e(TAG, msg, tr)
    }

}
