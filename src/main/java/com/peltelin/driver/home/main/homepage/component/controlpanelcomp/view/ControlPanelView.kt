/*
 * Draws the control panel in one of two states. Online shows the go-offline button. Offline shows
 * the start-online button and hides the tip. The panel exposes these as IControlPanelView calls
 * for its presenter. The presenter is built together with the view and receives it as mView at the
 * end of init. Attaching to a window calls presenter.init, and detaching calls
 * presenter.onDestroyView before the super call. onViewStarted and onViewResumed redraw from
 * OnlineStateManager, so the panel shows the real state again after being hidden. onViewDestroyed
 * drops both button listeners.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.api.OnlineStateManager
import com.peltelin.driver.R
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter

/**
 * The home page's control panel: online state, start-online and go-offline buttons. It creates
 * its presenter, which starts when the panel is attached and stops when it is detached.
 */
class ControlPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlPanelView {

    /**
     * A property initializer declared above the init block runs before it, so the presenter exists
     * when init assigns mView.
     */
    private val presenter = ControlPanelPresenter(context)
    private val stateView: TextView
    private val startOnlineButton: View
    private val goOfflineButton: View
    private val loadingView: View
    private val tipView: View

    init {
        // attachToRoot true puts the layout's views under this FrameLayout, and the findViewById
        // lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.home_control_panel, this, true)
        stateView = findViewById<TextView>(R.id.control_panel_state)!!
        startOnlineButton = findViewById<View>(R.id.control_panel_start_online)!!
        goOfflineButton = findViewById<View>(R.id.control_panel_go_offline)!!
        loadingView = findViewById<View>(R.id.control_panel_loading)!!
        tipView = findViewById<View>(R.id.control_panel_start_off_tip)!!
        // Assigned after every lookup, so the view is fully built before the presenter can drive
        // it.
        presenter.mView = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.init()
    }

    override fun onDetachedFromWindow() {
        // The presenter is told first, while the view is still attached.
        presenter.onDestroyView()
        super.onDetachedFromWindow()
    }

    override fun showOnlineState() {
        stateView.setText(R.string.control_panel_online)
        // In each state exactly one of the two buttons is visible.
        startOnlineButton.visibility = GONE
        goOfflineButton.visibility = VISIBLE
    }

    override fun showOfflineState() {
        stateView.setText(R.string.control_panel_offline)
        startOnlineButton.visibility = VISIBLE
        goOfflineButton.visibility = GONE
        // The tip appears only through showStartOffSuccessTip and is cleared whenever the panel
        // goes offline. showOnlineState leaves it unchanged.
        tipView.visibility = GONE
    }

    override fun showLoading() {
        loadingView.visibility = VISIBLE
    }

    override fun hideLoading() {
        loadingView.visibility = GONE
    }

    override fun showStartOffSuccessTip() {
        tipView.visibility = VISIBLE
    }

    override fun setOnStartOnlineListener(listener: OnClickListener) {
        startOnlineButton.setOnClickListener(listener)
    }

    override fun setOnGoOfflineListener(listener: OnClickListener) {
        goOfflineButton.setOnClickListener(listener)
    }

    /** An unregistered driver cannot start off. */
    override fun setDriverRegisterStatus(isRegister: Boolean) {
        // Disables only the start-online button. Go-offline stays usable.
        startOnlineButton.isEnabled = isRegister
    }

    override fun onViewStarted() {
        showCurrentState()
    }

    override fun onViewResumed() {
        showCurrentState()
    }

    override fun onViewDestroyed() {
        // Clears the handlers set through the two setters, so clicks after teardown do nothing.
        startOnlineButton.setOnClickListener(null)
        goOfflineButton.setOnClickListener(null)
    }

    private fun showCurrentState() {
        // Reads the manager at call time instead of a cached flag, so a change made while the
        // panel was stopped still shows.
        if (OnlineStateManager.getInstance().isOnline()) showOnlineState() else showOfflineState()
    }
}
