/*
 * What the presenter can do to the panel: switch the online or offline display, toggle loading and
 * the tip, set button listeners, gate start-online, and forward lifecycle callbacks.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view

import android.view.View

/** The control panel as its presenter drives it. */
interface IControlPanelView {
    fun showOnlineState()
    fun showOfflineState()
    fun showLoading()
    fun hideLoading()
    fun showStartOffSuccessTip()
    fun setOnStartOnlineListener(listener: View.OnClickListener)
    fun setOnGoOfflineListener(listener: View.OnClickListener)
    fun setDriverRegisterStatus(isRegister: Boolean)
    fun onViewStarted()
    fun onViewResumed()
    fun onViewDestroyed()
}
