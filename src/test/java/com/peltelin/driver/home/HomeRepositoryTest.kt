/*
 * Tests HomeRepository's request flow, which lives in static fields: a cached HomePageInfo, a
 * running RequestHandler and a pending one. request() needs a known city id from
 * LocationServiceProvider and a cached page. It then delivers the page to a HomeView, showing the
 * default logo when no logo URL is given, or it queues the caller behind a running handler. The
 * tests set that static state by hand and fire CityIdCallback directly, then check how handlers
 * end (done or failed) and how often they ran. The logo callback and the tag flow layout binding
 * are also covered.
 */
package com.peltelin.driver.home

import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository.RequestHandler
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.ui.tag.TagView
import com.peltelin.driver.ui.tag.TagViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the resource id from which the logo's drawable was created, which shows whether the
     * default icon is set.
     */
    private fun logoRes(view: HomeView) =
        shadowOf((view.findCachedViewById(R.id.logoView) as NetImageView).drawable).createdFromResId

    @Test
    fun requestInAKnownCityShowsTheCachedPageWithItsDefaultLogo() {
        LocationServiceProvider.getInstance().cityId = "1"
        HomeRepository.mCachedHomePageInfo = HomePageInfo(null)
        val view = HomeView(app)
        HomeRepository.request(view)
        // The default icon is set before request returns, and no handler is left behind.
        assertEquals(R.drawable.ic_home_icon, logoRes(view))
        assertNull(HomeRepository.mRequestHandler)
    }

    @Test
    fun finishedRequestHandsOverToThePendingOne() {
        LocationServiceProvider.getInstance().cityId = "1"
        val info = HomePageInfo("https://logo.example/a.png")
        val finished = mutableListOf<String>()
        // The check inside the callback shows the running handler is cleared before its callback
        // runs.
        val first = RequestHandler(HomeRepositoryCallbackForwarder(object : HomeRepository.Callback {
            override fun onRequestFinish(homePageInfo: HomePageInfo) {
                assertNull(HomeRepository.mRequestHandler)
                finished += "first"
            }
        }), info)
        // Marking first as running makes the next request wait as the pending one instead of
        // starting.
        RequestHandler.setState(first, RequestHandler.STATE_RUNNING)
        HomeRepository.mRequestHandler = first
        HomeRepository.mCachedHomePageInfo = info
        HomeRepository.request(object : HomeRepository.Callback {
            override fun onRequestFinish(homePageInfo: HomePageInfo) { finished += "second" }
        })
        // Nothing finishes until the running handler gets its city id.
        assertEquals(listOf<String>(), finished)

        CityIdCallback(PerformRequestContext(first)).onSucceedInGetCityId("1")
        // The first callback runs, then the pending request runs and finishes in the same call.
        assertEquals(listOf("first", "second"), finished)
        // counter shows first ran once; the pending request did not reuse it.
        assertEquals(1, RequestHandler.counter(first).get())
        assertEquals(RequestHandler.STATE_DONE, first.state)
        assertNull(HomeRepository.mPendingRequestHandler)
        assertNull(HomeRepository.mRequestHandler)
    }

    @Test
    fun noCachedPageOrNoCityFailsTheRequest() {
        val forwarder = HomeRepositoryCallbackForwarder(object : HomeRepository.Callback {
            override fun onRequestFinish(homePageInfo: HomePageInfo) = throw AssertionError()
        })
        val uncached = RequestHandler(forwarder, null)
        // With no cached page, a city id alone is not enough, and the handler fails without
        // calling back.
        CityIdCallback(PerformRequestContext(uncached)).onSucceedInGetCityId("1")
        assertEquals(RequestHandler.STATE_FAILED, uncached.state)

        // With no city id, request fails at once: the counter stays 0, so the request is never
        // performed.
        LocationServiceProvider.getInstance().cityId = null
        HomeRepository.mCachedHomePageInfo = HomePageInfo(null)
        HomeRepository.request(HomeView(app))
        assertEquals(RequestHandler.STATE_FAILED, HomeRepository.mRequestHandler!!.state)
        assertEquals(0, RequestHandler.counter(HomeRepository.mRequestHandler!!).get())
        // Cleared because the repository's static state would otherwise carry this failed handler
        // into later tests.
        HomeRepository.mRequestHandler = null
    }

    @Test
    fun logoCallbackShowsTheDefaultIconOnlyWithoutAPicture() {
        val view = HomeView(app)
        val callback = HomeLogoCallback(view)
        // A loaded drawable returns false and leaves the view empty.
        assertFalse(callback.onLoadSucceed(ColorDrawable()))
        assertNull((view.findCachedViewById(R.id.logoView) as NetImageView).drawable)
        // A null result returns true, and the default icon is shown instead.
        assertTrue(callback.onLoadSucceed(null))
        assertEquals(R.drawable.ic_home_icon, logoRes(view))
    }

    @Test
    fun tagFlowLayoutBindsTagsIntoTagViews() {
        val layout = TagFlowLayout(app)
        layout.adapter = TagViewAdapter()
        // The layout asks TagViewAdapter for one TagView per tag and binds the tag text into it.
        layout.setTags(listOf(object : ITag { override fun getText() = "Airport" }))
        val tagView = layout.getChildAt(0) as TagView
        assertEquals("Airport", tagView.text.toString())
        // Binding into a view that is not a TagView must not throw.
        TagViewAdapter().onBind(FrameLayout(app), object : ITag { override fun getText() = "x" })
    }
}
