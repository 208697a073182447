/*
 * Adapts two optional Runnables to a dialog button callback, running one of them depending on
 * which button type was clicked.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.DialogServiceProvider

internal class DialogButtonClickListener(
    private val firstAction: Runnable?,
    private val secondAction: Runnable?
) : DialogServiceProvider.OnButtonClickListener {
    override fun onClick(buttonType: Int, dialogId: Int, key: String?) {
        // Button type 1 runs firstAction, and any other value runs secondAction. A null action
        // makes that click do nothing.
        if (buttonType == 1) firstAction?.run() else secondAction?.run()
    }
}
