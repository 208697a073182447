/*
 * Checks the assistant window's fixed float view size and default icon position, and that dock
 * events are logged with their page and status.
 */
package com.didi.sdk.business.assistantwindow

import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FlavorAssistantWindowTest {

    @Test
    fun floatViewSizeIconPositionAndDockEvents() {
        val app = RuntimeEnvironment.getApplication()
        // 70 dp converted to pixels and rounded by adding 0.5 before truncating. At density 1.0
        // that is 70.5, truncated to 70.
        val px = (70 * app.resources.displayMetrics.density + 0.5f).toInt()
        assertEquals(px, FlavorAssistantWindow.getFloatViewWidth(app))
        assertEquals(px, FlavorAssistantWindow.getFloatViewHeight(app))
        // Integer division puts the default icon at two thirds of the screen height. For example,
        // a height of 470 gives 940 / 3 = 313.
        assertEquals(Resources.getSystem().displayMetrics.heightPixels * 2 / 3, FlavorAssistantWindow.DEFAULT_GUARD_ICON_Y)

        AssistantWindowOmegaUtil.trackDockSwitch("home", "1")
        AssistantWindowOmegaUtil.trackDockCheck("home", "0")
        // Each log line is the event name followed by its parameter map's text, with entries in
        // insertion order.
        assertEquals(listOf("hh_dri_dock_sw {page=home, dock_status=1}", "hh_dri_dock_ck {page=home, dock_status=0}"),
            ShadowLog.getLogsForTag("EventTracker").map { it.msg })
    }
}
