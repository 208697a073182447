/*
 * Turns the control panel's broadcasts into presenter calls, one branch per action. Actions not
 * listed fall through the when and are ignored. The two extra-key constants name the strings
 * carried by the listen-mode broadcast.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.OnlineStateManager

/**
 * The control panel's local broadcasts: link state online/offline, a request to start off, the
 * listen-mode text and the mode-settings button state.
 */
internal class ControlPanelReceiver(private val presenter: ControlPanelPresenter) : BroadcastReceiver() {

    companion object {
        const val EXTRA_START_OFF_TXT = "start_off_txt"
        const val EXTRA_MSG = "msg"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Absent listen-mode extras become empty strings, so playListenerMode never receives null.
        when (intent.action) {
            "action_link_state_online" -> presenter.mView?.showOnlineState()
            "action_link_state_offline" -> presenter.doEndOffSuccess()
            // Asks to go online only when currently offline, so a start request that arrives while
            // online does nothing.
            ControlPanelPresenter.ACTION_START_CAR_REQUEST ->
                if (!OnlineStateManager.getInstance().isOnline()) presenter.switchOnlineClick()
            "action_update_listen_btn_txt" -> presenter.playListenerMode(
                intent.getStringExtra(EXTRA_START_OFF_TXT) ?: "", intent.getStringExtra(EXTRA_MSG) ?: "")
            // A broadcast without the data extra counts as registered, because the default is
            // true.
            ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE -> presenter.setDriverRegisterStatus(
                intent.getBooleanExtra(ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA, true))
        }
    }
}
