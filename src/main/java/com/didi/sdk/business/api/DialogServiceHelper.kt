/*
 * Implements the dialog service. showDialog picks an activity, splits the info's buttons into
 * cancel and submit, and builds and shows a KfDialog. It then keeps that dialog under a fresh id
 * until it is dismissed, and dismissDialog closes a kept dialog by id. Button clicks pass through
 * ButtonTracker, which tracks the button's click event and notifies both listeners the info
 * carries.
 */
package com.didi.sdk.business.api

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import com.didi.sdk.business.carstatus.AlertDialogListener
import com.didi.sdk.business.view.dialog.KfDialog
import com.peltelin.driver.base.RawActivity

/**
 * The app's dialog service: each DialogInfo becomes a KfDialog with its cancel and submit buttons,
 * wired through AlertDialogListener.
 */
object DialogServiceHelper : DialogServiceProvider {

    /**
     * Holds only dialogs still open, since each entry is removed by its dismiss listener.
     */
    private val dialogs = SparseArray<KfDialog>()
    /**
     * Ids count up from 1, one per dialog actually shown.
     */
    private var nextId = 1

    @JvmStatic
    fun getDialogService(): DialogServiceProvider = this

    override fun showDialog(context: Context?, info: DialogServiceProvider.DialogInfo?): Int? {
        // A context that is no activity shows the dialog over the activity on top.
        val activity = context as? Activity ?: RawActivity.getTopActivity() ?: return null
        // A null info or a finishing activity returns null before an id is used up.
        if (info == null || activity.isFinishing) return null
        val id = nextId++
        val cancelInfo = info.buttons.firstOrNull { it.type == 1 }
        // A dialog given no button still gets one to close it.
        val submitInfo = info.buttons.firstOrNull { it.type != 1 }
            ?: if (cancelInfo == null) DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().text("确定").build() else null
        // Only the first cancel and the first submit button reach the dialog: with types 1, 2, 2
        // the second 2 is left out. A lone type-1 button leaves the submit text null.
        val dialog = KfDialog(activity, info.title, info.message, cancelInfo?.text, submitInfo?.text)
        dialog.setListener(AlertDialogListener(cancelInfo, ButtonTracker(id, info, cancelInfo, submitInfo), activity, dialog, submitInfo))
        // Removing on dismiss keeps the map to open dialogs, so dismissDialog with a closed id
        // finds no entry and does nothing.
        dialog.setOnDismissListener { dialogs.remove(id) }
        dialogs.put(id, dialog)
        dialog.show()
        // The show event is tracked only after show() has been called.
        info.showEvent?.let { EventTracker.getInstance().trackEvent(it.eventId, it.params) }
        return id
    }

    override fun dismissDialog(dialogId: Int) {
        dialogs.get(dialogId)?.dismiss()
    }

    /**
     * Tracks the clicked button's event and tells the dialog's listeners which button it was.
     */
    private class ButtonTracker(
        private val dialogId: Int,
        private val info: DialogServiceProvider.DialogInfo,
        private val cancelInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
        private val submitInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?
    ) : DialogServiceProvider.DialogButtonClickListener {
        override fun onCancelClick(dialogId: Int?, key: String?, event: DialogServiceProvider.DialogInfo.TrackEvent?) {
            // Reports index 0 and the dialog id this tracker was built with.
            clicked(0, cancelInfo)
        }

        override fun onSubmitClick(dialogId: Int?, key: String?, event: DialogServiceProvider.DialogInfo.TrackEvent?) {
            // Reports index 1 for the submit slot.
            clicked(1, submitInfo)
        }

        private fun clicked(index: Int, button: DialogServiceProvider.DialogInfo.DialogButtonInfo?) {
            // A click on a slot that has no button tracks nothing and calls no listener.
            button ?: return
            button.clickEvent?.let { EventTracker.getInstance().trackEvent(it.eventId, it.params) }
            // The type listener gets the button's own type, and the index listener gets 0 or 1.
            // Both receive the button text as key.
            info.buttonClickListener?.onClick(button.type, dialogId, button.text)
            info.listener?.onClick(dialogId, index, button.text)
        }
    }
}
