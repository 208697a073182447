package com.peltelin.driver.home.banner

import android.graphics.Outline
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.business.api.EventTracker
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.internal.hundredtwentythreeoevmnk.PopupBannerItemFragment
import com.peltelin.driver.home.banner.internal.hundredtwentythreeoevmnk.PopupImageFragment
import com.peltelin.driver.home.banner.internal.hundredtwentythreeoevmnk.PopupWebViewFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import org.junit.Assert.assertEquals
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
    private val events = mutableListOf<String>()
    private val container = object : ChildBannerEventListener {
        override fun onBannerClick(data: PopupBannerItem.Data) { events += "click ${data.bannerId}" }
        override fun onClose() { events += "close" }
    }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <T : PopupBannerItemFragment> host(fragment: T): T {
        fragment.registerEventListener(container)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun imagePopupWithJumpUrlOpensTracksAndClosesLater() {
        ShadowLog.clear()
        val image = host(PopupImageFragment.newInstance(PopupBannerItem.Data("b1", jumpUrl = "https://act.example/1"))).requireView()
        image.performClick()
        assertEquals("https://act.example/1", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(ShadowLog.getLogsForTag(EventTracker.TAG).any { it.msg == "hh_popup_banner_ck {banner_id=b1}" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(listOf<String>(), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("close"), events)

        assertTrue(image.clipToOutline)
        val outline = Outline()
        image.outlineProvider.getOutline(image, outline)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._18_dp).toFloat(), outline.radius)
    }

    @Test
    fun imagePopupWithoutJumpUrlTellsTheContainer() {
        host(PopupImageFragment.newInstance(PopupBannerItem.Data("b2"))).requireView().performClick()
        assertEquals(listOf("click b2"), events)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun webPopupLoadsItsUrl() {
        val view = host(PopupWebViewFragment.newInstance(PopupBannerItem.Data("b3", url = "https://page.example/w"))).requireView()
        assertEquals("https://page.example/w", shadowOf((view as FusionWebView).webView).lastLoadedUrl)
    }
}
