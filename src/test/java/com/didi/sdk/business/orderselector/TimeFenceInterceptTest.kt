/*
 * Checks the time-fence intercept page. The view model is filled with disable info before the
 * fragment is added, and the fragment then renders the info's title and advantage items. A
 * countdown built from the info's seconds removes the fragment when it reaches zero. A second case
 * runs the periodic check against a fragment that was never added, then binds a row holder with
 * null to show that the row keeps its earlier content.
 */
package com.didi.sdk.business.orderselector

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo.AdvantageInfo
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceCheckRunnable
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptFragment
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptViewModel
import com.didi.sdk.business.orderselector.view.timefence.ViewHolder
import com.didi.sdk.tools.widgets.NetImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeFenceInterceptTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun pageShowsTheReasonAndLeavesWhenTheDisallowedTimeIsOver() {
        // Scoped to the activity, so the fragment added below gets this same instance with the
        // info already set.
        val viewModel = ViewModelProvider(activity).get(TimeFenceInterceptViewModel::class.java)
        // 2 is the disallowed time in seconds, which is why 2100 ms of idling below is enough for
        // the page to leave.
        viewModel.show(OrderSelectorDisableInfo("暂不可抢单", 2, AdvantageInfo(listOf(AdvantageInfo.Item("高峰奖励", "http://localhost:1/a.png")))))
        val fragment = TimeFenceInterceptFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.contentView).visibility)
        assertEquals("暂不可抢单", view.findViewById<TextView>(R.id.orderSelectorFenceTitle).text.toString())
        assertEquals("高峰奖励", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("http://localhost:1/a.png", view.findViewById<NetImageView>(R.id.icon).imageUrl)

        // Runs the countdown's delayed ticks; at the end the count is cleared and the fragment is
        // no longer added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertNull(viewModel.disallowTimeCount.value)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun fenceCheckSkipsAPageNotAddedAndANullItemChangesNothing() {
        // The page's state is unset until it is added; a check reaching it would throw.
        TimeFenceCheckRunnable(TimeFenceInterceptFragment()).run()

        // Inflated with no parent only to get the advantage row's views.
        val itemView = LayoutInflater.from(activity).inflate(R.layout.orderselector_item_advantage, null)
        val holder = ViewHolder(itemView)
        holder.bind(AdvantageInfo.Item("高峰奖励", "http://localhost:1/a.png"))
        // Binding null changes nothing, so the first item's title and icon stay.
        holder.bind(null)
        assertEquals("高峰奖励", itemView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("http://localhost:1/a.png", itemView.findViewById<NetImageView>(R.id.icon).imageUrl)
    }
}
