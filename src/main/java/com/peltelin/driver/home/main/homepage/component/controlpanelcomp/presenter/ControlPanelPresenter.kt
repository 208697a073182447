/*
 * Presents the driver's online and offline control panel and keeps its view in step with the
 * shared OnlineStateManager. The view must be attached before init(), which wires the start and
 * go-offline click handlers, adds an online-state listener and registers an app-local broadcast
 * receiver. It then shows the state the manager reports. Listener and receiver callbacks hold this
 * presenter and reach the view through its methods. onDestroyView() undoes the registrations and
 * must follow init().
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.OnlineStateManager
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.config.StartOffTipConfig
import com.didi.sdk.business.view.base.IPresenter
import com.peltelin.driver.base.RawActivity
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view.IControlPanelView
import com.peltelin.driver.util.helper.DialogHelper

class ControlPanelPresenter(context: Context) : IPresenter<IControlPanelView>(context), IControlPanelPresenter {
    companion object {
        const val ACTION_START_CAR_REQUEST: String = "ACTION_START_CAR_REQUEST"
        const val ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA: String = "ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA"
        const val ACTION_MODE_SET_BUTTON_STATE_CHANGE: String = "ACTION_MODE_SET_BUTTON_STATE_CHANGE"
    }
    private val testApollo = "xyg_test_toggle"
    /**
     * Takes this presenter at construction; it is added in registerBroadCastReceiver and removed
     * in unRegisterBroadCastReceiver.
     */
    private val receiver: BroadcastReceiver = ControlPanelReceiver(this)
    /**
     * Starts true and changes only through setDriverRegisterStatus.
     */
    private var isRegister = true
    private val startOnlineClickListener: View.OnClickListener = StartOnlineClickListener(this)
    private val goOfflineClickListener: View.OnClickListener = ControlPanelClickListeners.goOfflineClickListener

    private val carListener: OnlineStateServiceProvider.OnlineStateListener = CarStateListener(this)

    /**
     * mView!! throws if init runs before a view is attached.
     */
    override fun init() {
        setupListeners()
        setupDefaultCallback()
        registerBroadCastReceiver()
        if (OnlineStateManager.getInstance().isOnline()) {
            mView!!.showOnlineState()
        } else {
            mView!!.showOfflineState()
        }
    }

    override fun setupListeners() {
        mView!!.setOnStartOnlineListener(startOnlineClickListener)
        mView!!.setOnGoOfflineListener(goOfflineClickListener)
    }

    /**
     * Because it uses LocalBroadcastManager, only broadcasts sent through the same process-local
     * manager with one of these five actions reach the receiver.
     */
    override fun registerBroadCastReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_START_CAR_REQUEST)
        filter.addAction("action_link_state_online")
        filter.addAction("action_link_state_offline")
        filter.addAction("action_update_listen_btn_txt")
        filter.addAction(ACTION_MODE_SET_BUTTON_STATE_CHANGE)
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter)
    }

    override fun onStop() {

    }

    /**
     * Any exception is printed and swallowed, so onDestroyView still goes on to remove the
     * online-state listener.
     */
    override fun unRegisterBroadCastReceiver() {
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setupDefaultCallback() {
        OnlineStateManager.getInstance().addOnlineStateListener(carListener)
    }

    /**
     * Only startOffTxt is shown, as a short toast.
     */
    override fun playListenerMode(startOffTxt: String, msg: String) {
        ToastManager.getInstance().showToast(startOffTxt, Toast.LENGTH_SHORT)
    }

    /**
     * Acts on whatever activity is on top, not on mContext.
     */
    override fun dismissWaitingDialog() {
        DialogHelper.dismissWaitingDialog(RawActivity.getTopActivity())
    }

    /**
     * Only asks the manager to toggle; the view is not updated here.
     */
    override fun switchOnlineClick() {
        OnlineStateManager.getInstance().switchOnlineState()
    }

    override fun doEndOffSuccess() {
        mView!!.showOfflineState()
    }

    /**
     * The success tip appears only when StartOffTipConfig allows it.
     */
    override fun doStartOffSuccess() {
        mView!!.hideLoading()
        if (StartOffTipConfig.getInstance().shouldShowStartOffSuccessTip()) {
            mView!!.showStartOffSuccessTip()
        }
    }

    /**
     * Mirrors init, and mView!! throws if the view is already gone.
     */
    override fun onDestroyView() {
        unRegisterBroadCastReceiver()
        OnlineStateManager.getInstance().removeOnlineStateListener(carListener)
        mView!!.onViewDestroyed()
    }

    /**
     * Safe call, so it does nothing when no view is attached.
     */
    override fun onResume() {
        mView?.onViewResumed()
    }

    override fun onStart() {
        mView?.onViewStarted()
    }

    /**
     * Stores the flag and forwards it to the view when one is attached.
     */
    override fun setDriverRegisterStatus(isRegister: Boolean) {
        this.isRegister = isRegister
        mView?.setDriverRegisterStatus(isRegister)
    }

}
