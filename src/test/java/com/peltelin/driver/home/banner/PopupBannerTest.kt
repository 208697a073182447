/*
 * Tests PopupBannerDialogFragment, which shows a list of banner items one at a time as a single
 * child PopupBannerItemFragment. An image popup is clipped to a rounded outline. Clicking it opens
 * its jump URL and is tracked, and 300 ms later the next item replaces it. A web popup loads its
 * URL into a web view. Closing or clicking the last item dismisses the dialog, and an empty list
 * dismisses it at once. The main looper is advanced by hand, so fragment transactions and delays
 * run only when a test calls idle.
 */
package com.peltelin.driver.home.banner

import android.graphics.Outline
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.business.api.EventTracker
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.popup.PopupBannerItemFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupBannerTest {
    /**
     * The controller is kept, not just the activity, so the test can recreate the activity.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    /**
     * Runs main looper tasks due within the given time; 0 runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun show(vararg items: PopupBannerItem.Data) {
        PopupBannerDialogFragment.newInstance(items.toList()).show(controller.get().supportFragmentManager, "banners")
        idle()
    }

    /**
     * Returns null once the dialog has been dismissed.
     */
    private fun dialog() = controller.get().supportFragmentManager.findFragmentByTag("banners") as PopupBannerDialogFragment?

    private fun popup() = dialog()!!.childFragmentManager.fragments.single() as PopupBannerItemFragment

    @Test
    fun popupsShowInTurnAndAClickWithoutJumpUrlClosesAll() {
        ShadowLog.clear()
        show(PopupBannerItem.Data("b1", jumpUrl = "https://act.example/1"), PopupBannerItem.Data("b2"))
        val image = popup().requireView()
        image.layout(0, 0, 100, 100) // no picture loads here, so the dialog's wrap_content window leaves it 0 x 0
        // The image is clipped to its outline, and the outline's corner radius is 18 dp.
        assertTrue(image.clipToOutline)
        val outline = Outline()
        image.outlineProvider.getOutline(image, outline)
        assertEquals(controller.get().resources.getDimensionPixelSize(R.dimen._18_dp).toFloat(), outline.radius)
        // A click on an item with a jump URL starts an activity with that URL as its data and logs
        // the click with the banner id.
        image.performClick()
        assertEquals("https://act.example/1", shadowOf(controller.get()).nextStartedActivity.dataString)
        assertTrue(ShadowLog.getLogsForTag(EventTracker.TAG).any { it.msg == "hh_popup_banner_ck {banner_id=b1}" })
        // At 299 ms the first popup is still shown; one more millisecond brings in the second.
        idle(299)
        assertEquals("b1", popup().data.bannerId)
        idle(1)
        assertEquals("b2", popup().data.bannerId)

        // The restored popup is registered with the restored container too.
        controller.recreate()
        idle()
        // After recreation the restored second popup has no jump URL, so its click closes the
        // whole dialog and starts nothing.
        popup().requireView().performClick()
        idle()
        assertNull(dialog())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun webPopupLoadsItsUrlAndTheLastCloseDismisses() {
        show(PopupBannerItem.Data("b3", url = "https://page.example/w"))
        val view = popup().requireView()
        // A popup with a url is shown as a web view, which loads that url.
        assertEquals("https://page.example/w", shadowOf((view as FusionWebView).webView).lastLoadedUrl)
        // Closing the only popup dismisses the dialog once the looper runs.
        popup().close()
        idle()
        assertNull(dialog())
    }

    @Test
    fun emptyListDismissesAtOnce() {
        // With no items the dialog dismisses during show, before idle returns.
        show()
        assertNull(dialog())
    }
}
