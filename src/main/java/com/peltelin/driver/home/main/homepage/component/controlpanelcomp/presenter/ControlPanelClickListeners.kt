/*
 * Holds one shared go-offline click listener. Only while online, it first puts up the waiting
 * dialog on the top activity and then toggles the online state, so the dialog is showing before
 * the switch begins.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.view.View
import com.didi.sdk.business.api.OnlineStateManager
import com.peltelin.driver.base.RawActivity
import com.peltelin.driver.util.helper.DialogHelper

internal object ControlPanelClickListeners {
    /** Go-offline (end off) click: waits on the top activity while going offline when online. */
    val goOfflineClickListener = View.OnClickListener {
        if (OnlineStateManager.getInstance().isOnline()) {
            DialogHelper.showWaitingDialog(RawActivity.getTopActivity())
            OnlineStateManager.getInstance().switchOnlineState()
        }
    }
}
