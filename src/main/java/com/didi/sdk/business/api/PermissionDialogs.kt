/*
 * Runs a dialog-showing callback synchronously on the caller's thread, unless the activity is
 * finishing or destroyed, in which case it only logs.
 */
package com.didi.sdk.business.api

import android.app.Activity

/**
 * Puts the permission request-description dialogs up: the given callback shows the dialog, and
 * only while the activity can still hold one.
 */
class PermissionDialogs private constructor() {

    fun showDialog(activity: Activity, callback: Runnable) {
        if (activity.isFinishing || activity.isDestroyed) {
            // A dialog attached to an activity that is gone cannot show, so the callback is
            // skipped.
            PermissionLogs.getLogger().info("PermissionDialogs: $activity is gone, no dialog")
            return
        }
        callback.run()
    }

    companion object {
        private val instance = PermissionDialogs()

        @JvmStatic
        fun getInstance(): PermissionDialogs = instance
    }
}
