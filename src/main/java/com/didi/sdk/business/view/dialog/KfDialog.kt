/*
 * Wraps an AlertDialog that is built once, at construction; a null button text leaves that button
 * out. Clicks read the listener field as it stands at click time, so setListener may be called
 * after construction as long as it comes before the user taps.
 */
package com.didi.sdk.business.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/**
 * A dialog with a message and up to two buttons: cancel on the left, submit on the right.
 */
class KfDialog(
    activity: Activity,
    title: String?,
    message: String?,
    cancelText: String?,
    submitText: String?
) : DialogController {

    interface DialogListener {
        fun cancel()
        fun submit()
    }

    private var listener: DialogListener? = null

    /**
     * setCancelable(false) keeps the back key and outside taps from closing the dialog; only a
     * button or dismiss closes it.
     */
    val dialog: AlertDialog = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        .setCancelable(false)
        .apply {
            if (cancelText != null) setNegativeButton(cancelText) { _, _ -> listener?.cancel() }
            if (submitText != null) setPositiveButton(submitText) { _, _ -> listener?.submit() }
        }
        .create()

    fun setListener(listener: DialogListener) {
        this.listener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dialog.setOnDismissListener(listener)
    }

    fun show() = dialog.show()

    override fun dismiss() = dialog.dismiss()
}
