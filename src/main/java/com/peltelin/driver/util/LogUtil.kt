/*
 * Writes info, debug and verbose logs under one shared tag, putting the caller's tag at the front
 * of the message. Null parts print as null.
 */
package com.peltelin.driver.util

import android.util.Log

object LogUtil {
    private const val TAG = "Driver"

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Log.i(TAG, "$tag $msg")
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        Log.d(TAG, "$tag $msg")
    }

    @JvmStatic
    fun logVerbose(tag: String?, msg: String?) {
        Log.v(TAG, "$tag $msg")
    }
}
