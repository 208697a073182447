/*
 * The presenter's contract: setup and broadcast-receiver registration, the online and offline
 * transition steps that the listeners and receiver trigger, the listen-mode text, and lifecycle
 * hooks that the view forwards.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

/** What the control panel view and its listeners ask of the presenter. */
interface IControlPanelPresenter {
    fun init()
    fun setupListeners()
    fun registerBroadCastReceiver()
    fun unRegisterBroadCastReceiver()
    fun setupDefaultCallback()
    fun playListenerMode(startOffTxt: String, msg: String)
    fun dismissWaitingDialog()
    fun switchOnlineClick()
    fun doEndOffSuccess()
    fun doStartOffSuccess()
    fun onStart()
    fun onResume()
    fun onStop()
    fun onDestroyView()
    fun setDriverRegisterStatus(isRegister: Boolean)
}
