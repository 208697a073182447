/*
 * Tracks at most one non-cancelable spinner dialog per activity. The map holds activities weakly,
 * so entries can vanish once an activity is collected.
 */
package com.peltelin.driver.util.helper

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.util.WeakHashMap

/**
 * The waiting (spinner) dialog, at most one per activity.
 */
object DialogHelper {

    private val waitingDialogs = WeakHashMap<Activity, Dialog>()

    @JvmStatic
    fun showWaitingDialog(activity: Activity?) {
        // A null or finishing activity, or one whose dialog is still showing, gets no new dialog.
        if (activity == null || activity.isFinishing || waitingDialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.setCancelable(false)
        waitingDialogs[activity] = dialog
        dialog.show()
    }

    @JvmStatic
    fun dismissWaitingDialog(activity: Activity?) {
        if (activity == null) return
        // Removing the entry before dismissing it lets the next show create a fresh dialog.
        waitingDialogs.remove(activity)?.dismiss()
    }
}
