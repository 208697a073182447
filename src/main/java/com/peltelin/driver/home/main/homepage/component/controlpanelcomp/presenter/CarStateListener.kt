/*
 * Relays online-state changes to the control panel presenter. Online shows the online view and
 * runs the start-off step, offline runs the end-off step, and both dismiss the waiting dialog.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import com.didi.sdk.business.api.OnlineStateServiceProvider

/** Moves the control panel with the online state. */
internal class CarStateListener(private val presenter: ControlPanelPresenter) :
    OnlineStateServiceProvider.OnlineStateListener {
    override fun onOnlineStateChanged(online: Boolean) {
        if (online) {
            presenter.mView?.showOnlineState()
            presenter.doStartOffSuccess()
        } else {
            presenter.doEndOffSuccess()
        }
        presenter.dismissWaitingDialog()
    }
}
