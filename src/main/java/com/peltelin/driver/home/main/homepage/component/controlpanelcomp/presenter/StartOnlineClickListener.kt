/*
 * Binds the start-online button to the presenter. The online check comes first, so taps while
 * already online change nothing. Loading is shown before the switch request is made.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.view.View
import com.didi.sdk.business.api.OnlineStateManager

/** Start-online (start off) click: shows loading and goes online when offline. */
internal class StartOnlineClickListener(private val presenter: ControlPanelPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        if (OnlineStateManager.getInstance().isOnline()) return
        presenter.mView?.showLoading()
        presenter.switchOnlineClick()
    }
}
