/*
 * Handles the two buttons of a dialog. Each handler first checks whether its button info was
 * given. If so, it reports the click to the optional tracking listener and opens the button's url
 * through the URL service when that url is not empty. It then closes the dialog.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.UrlServiceProvider
import com.didi.sdk.business.view.dialog.DialogController
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class AlertDialogListener(
    private val cancelInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
    private val trackListener: DialogServiceProvider.DialogButtonClickListener?,
    private val activity: Activity,
    private val dialog: DialogController,
    private val submitInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?
) : KfDialog.DialogListener {
    override fun cancel() {
        cancelInfo?.let {
            trackListener?.onCancelClick(null, null, null)

            if (!TextUtil.isEmpty(it.url)) {
                UrlServiceProvider.getInstance().openUrl(activity, it.url)
            }
        }
        // Dismissal sits outside the let block, so the dialog closes even when cancelInfo is null
        // and nothing is tracked or opened.
        dialog.dismiss()

    }

    override fun submit() {
        submitInfo?.let {
            trackListener?.onSubmitClick(null, null, null)
            if (!TextUtil.isEmpty(it.url)) {
                UrlServiceProvider.getInstance().openUrl(activity, it.url)
            }
        }
        dialog.dismiss()
    }

}
