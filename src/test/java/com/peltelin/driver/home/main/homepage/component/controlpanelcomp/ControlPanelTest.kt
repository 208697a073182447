/*
 * Tests ControlPanelView against the process-wide OnlineStateManager and local broadcasts. The
 * panel's state text follows the manager and the link-state broadcasts, and its buttons switch the
 * manager on or off. A start-car broadcast also puts the manager online, and a broadcast can
 * change the listening text, which is then shown as a toast. A start-off tip appears only when the
 * remote config stored in the "apollo" preferences allows it. Once the panel is removed from the
 * activity, it no longer reacts to broadcasts or to state changes.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.OnlineStateManager
import com.didi.sdk.business.api.config.StartOffTipConfig
import com.peltelin.driver.R
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter.ControlPanelReceiver
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view.ControlPanelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ControlPanelTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The panel's receiver listens on this local manager.
     */
    private val broadcasts = LocalBroadcastManager.getInstance(activity)

    /**
     * The manager can only be toggled, so it is toggled only when its state differs from the one
     * wanted; the new panel becomes the activity's content.
     */
    private fun panel(online: Boolean): ControlPanelView {
        if (OnlineStateManager.getInstance().isOnline() != online) OnlineStateManager.getInstance().switchOnlineState()
        return ControlPanelView(activity).also { activity.setContentView(it) }
    }

    private fun ControlPanelView.state() = findViewById<TextView>(R.id.control_panel_state)!!.text.toString()
    private fun ControlPanelView.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
    /**
     * sendBroadcastSync runs the receivers before it returns, so the assertions that follow see
     * their effect at once.
     */
    private fun send(action: String) = broadcasts.sendBroadcastSync(Intent(action))

    @Test
    fun panelFollowsStateBroadcastsAndClicks() {
        val panel = panel(online = false)
        assertEquals(activity.getString(R.string.control_panel_offline), panel.state())

        // Going online hides the loading view, and the tip stays hidden without a config allowing
        // it.
        panel.findViewById<View>(R.id.control_panel_start_online)!!.performClick()
        assertTrue(OnlineStateManager.getInstance().isOnline())
        assertEquals(activity.getString(R.string.control_panel_online), panel.state())
        assertFalse(panel.shown(R.id.control_panel_loading))
        assertFalse(panel.shown(R.id.control_panel_start_off_tip))

        // Link-state broadcasts change only the text shown, not the manager state.
        send("action_link_state_offline")
        assertEquals(activity.getString(R.string.control_panel_offline), panel.state())
        send("action_link_state_online")
        assertEquals(activity.getString(R.string.control_panel_online), panel.state())

        panel.findViewById<View>(R.id.control_panel_go_offline)!!.performClick()
        assertFalse(OnlineStateManager.getInstance().isOnline())
        assertEquals(activity.getString(R.string.control_panel_offline), panel.state())
        // After going offline, whatever dialog was shown last is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A start-car request broadcast puts the manager online.
        send(ControlPanelPresenter.ACTION_START_CAR_REQUEST)
        assertTrue(OnlineStateManager.getInstance().isOnline())
        broadcasts.sendBroadcastSync(Intent("action_update_listen_btn_txt")
            .putExtra(ControlPanelReceiver.EXTRA_START_OFF_TXT, "Listening to all orders"))
        // The start-off text from the broadcast extra is shown as a toast.
        assertEquals("Listening to all orders", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startOffTipFollowsConfigAndDestroyedPanelStopsListening() {
        // The tip config is JSON under StartOffTipConfig.TOGGLE_NAME; "allow":true turns the tip
        // on.
        activity.getSharedPreferences("apollo", Context.MODE_PRIVATE).edit()
            .putString(StartOffTipConfig.TOGGLE_NAME, """{"allow":true}""").commit()
        val panel = panel(online = false)
        panel.findViewById<View>(R.id.control_panel_start_online)!!.performClick()
        assertTrue(panel.shown(R.id.control_panel_start_off_tip))

        // Replacing the content view takes the panel off the window.
        activity.setContentView(FrameLayout(activity))
        send("action_link_state_offline")
        OnlineStateManager.getInstance().switchOnlineState()
        // The text still reads online after an offline broadcast and a state switch, which shows
        // the removed panel stopped listening to both.
        assertEquals(activity.getString(R.string.control_panel_online), panel.state())
    }
}
