/*
 * Shows a dialog through DialogServiceHelper, using a copy of the info whose click listener may be
 * replaced.
 */
package com.didi.sdk.business.api

import android.content.Context

object DialogServiceLocator {

    @JvmStatic
    fun getInstance(): DialogServiceLocator = this

    /**
     * Shows the dialog with the given listener in place of the one the info carries.
     */
    fun show(
        context: Context?,
        info: DialogServiceProvider.DialogInfo?,
        tag: String?,
        listener: DialogServiceProvider.OnClickListener?
    ): Int? {
        // A null info shows nothing and returns null.
        info ?: return null
        // The copy keeps the title, message, show event, buttons and type listener. A null
        // listener argument keeps the info's own listener.
        val shown = DialogServiceProvider.DialogInfo.Builder()
            .title(info.title).message(info.message).trackEvent(info.showEvent)
            .setListener(listener ?: info.listener).setOnButtonClickListener(info.buttonClickListener)
        info.buttons.forEach { shown.button(it) }
        return DialogServiceHelper.getDialogService().showDialog(context, shown.build())
    }
}
