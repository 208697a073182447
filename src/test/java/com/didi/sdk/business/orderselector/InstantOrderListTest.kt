/*
 * Drives the instant order list page under Robolectric. The fragment is hosted in a
 * FragmentActivity and shares an InstantOrderListViewModel scoped to that activity. Tests either
 * push orders and states into the model and read the views, or call the callbacks and listeners
 * directly and read the model. A grab goes over HTTP to a MockWebServer, and its result reaches
 * the page as a dialog whose button raises a refresh event. Other cases cover each grab outcome,
 * the auto-refresh countdown with the page close, and the footer and scroll reporting.
 */
package com.didi.sdk.business.orderselector

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderMarkInfo
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.event.OrderSelectorEvent
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.business.orderselector.view.instant_list.AutoRefreshTimeCountListener
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListAdapter
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListFragment
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel
import com.didi.sdk.business.orderselector.view.instant_list.OrderGrabCallback
import com.didi.sdk.business.orderselector.view.instant_list.ScrollListener
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptFragment
import com.didi.sdk.tools.widgets.NetImageView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InstantOrderListTest {

    private lateinit var activity: FragmentActivity
    private lateinit var model: InstantOrderListViewModel

    /**
     * Must run before model is used: the model is fetched from the same activity the fragment was
     * added to, so both see one instance, and commitNow makes the views exist at once.
     */
    private fun open() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, InstantOrderListFragment()).commitNow()
        model = ViewModelProvider(activity).get(InstantOrderListViewModel::class.java)
    }

    /**
     * Advances the paused main looper by the given time, running posted and delayed tasks that
     * fall due; 0 runs only what is due now.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : View> find(id: Int): T = activity.findViewById(id)

    /**
     * The row must already be bound; the holder is null for an unbound position, and the !! then
     * throws.
     */
    private fun row(position: Int): View =
        find<RecyclerView>(R.id.orderSelectorList).findViewHolderForAdapterPosition(position)!!.itemView

    private fun latestDialogTitle() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()

    @After
    fun tearDown() {
        // onGrabSucceed stores the grabbed order in this singleton cache, which would otherwise
        // carry over into later tests.
        OrderServingService.getInstance().orderCache.currentOrder = null
    }

    @Test
    fun grabFromTheListShowsTheServersAnswerAndItsDialogRefreshes() {
        val server = MockWebServer()
        // errno 1 marks a failed grab, and data.msg becomes the dialog title checked below.
        server.enqueue(MockResponse().setBody("{\"errno\":1,\"data\":{\"msg\":\"订单已被抢走\"}}"))
        server.start()
        // The striver singleton sends grab requests to this base URL; the trailing slash is
        // trimmed so the request path starts with /orderselector.
        OrderSelectorStriver.getInstance().baseUrl = server.url("/").toString().trimEnd('/')
        open()
        model.requestEnv = RequestEnv("list")
        // The second argument of setOrders is the auto-refresh delay in milliseconds, so 0 here
        // shows no countdown, while 2000 in a later case gives a two-second one.
        model.setOrders(listOf(BroadOrder("o1", "t1", mMarkInfo = BroadOrderMarkInfo("http://localhost:1/mark.png"))), 0)
        idle()
        assertEquals("http://localhost:1/mark.png", row(0).findViewById<NetImageView>(R.id.orderSelectorTagIcon).imageUrl)

        row(0).findViewById<View>(R.id.orderSelectorGrabBtn).performClick()

        assertEquals(View.VISIBLE, find<View>(R.id.orderSelectorGrabbing).visibility)
        // The query carries the order id, its push token and the source from the request env;
        // takeRequest waits up to five seconds for the request to arrive.
        assertEquals("/orderselector/grab?oid=o1&push_token=t1&source=list", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The answer is posted back to the main looper from elsewhere, so each of the 100 rounds
        // idles the looper and sleeps 20 ms while no dialog exists yet, about two seconds at most.
        repeat(100) {
            idle()
            if (ShadowAlertDialog.getLatestAlertDialog() == null) Thread.sleep(20)
        }
        assertEquals("订单已被抢走", latestDialogTitle())
        assertEquals(View.GONE, find<View>(R.id.orderSelectorGrabbing).visibility)

        // Confirming the failure dialog raises a refresh event and shows the auto-refresh view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(OrderSelectorEvent.TYPE_REFRESH, model.eventLiveData.value!!.type)
        assertEquals(View.VISIBLE, find<View>(R.id.autoRefreshView).visibility)
        server.shutdown()
    }

    @Test
    fun grabOutcomesChangeTheModelAndThePage() {
        // Gives every media file a 100 ms duration and no preparation delay, so any MediaPlayer
        // the outcomes start has media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        open()
        val callback = OrderGrabCallback(model)
        val order = BroadOrder("o1", "t1")

        // A conflict sets an event that has no message.
        callback.onGrabConflict(order, BroadOrder("o2", "t2"))
        assertNull(model.eventLiveData.value!!.message)
        // A network error shows a toast, whose text is checked next.
        callback.onNetworkError()
        assertEquals("请稍后重试", ShadowToast.getTextOfLatestToast())
        // The three failure outcomes share one path: the result's errmsg becomes both the event
        // message and the dialog title, and the index in the message, m0 to m2, tells them apart.
        listOf(callback::onGrabFailed, callback::onOrderCancelled, callback::onGrabFailedForOtherReason)
            .forEachIndexed { i, outcome ->
                outcome(SelectableOrderGrabResult(errno = 9, errmsg = "m$i"))
                assertEquals("m$i", model.eventLiveData.value!!.message)
                assertEquals("m$i", latestDialogTitle())
            }

        // A start-off intercept sets the request manager's state to 2 and shows a dialog titled
        // with the response's message.
        callback.onStartOffIntercept(RequestEnv(), OnlineStateServiceProvider.SetOnlineStatusResponse(5, "请先出车"))
        assertEquals(2, model.requestManager.state)
        assertEquals("请先出车", latestDialogTitle())

        // A disallow with disable info stops the countdown (status 0) and switches the page type
        // to DISALLOW, with the info's title as its reason; after idling, a
        // TimeFenceInterceptFragment has been added.
        callback.onDisallow(RequestEnv(), SelectableOrderGrabResult.Data(null, OrderSelectorDisableInfo("时间围栏", 60)))
        assertEquals(0, model.countDownLiveData.value!!.status)
        val pageType = model.pageTypeLiveData.value!!
        assertEquals(OrderSelectorPageType.Type.DISALLOW, pageType.type)
        assertEquals("时间围栏", pageType.reason!!.title)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is TimeFenceInterceptFragment })

        // Success stores the grabbed order as the current order and finishes the activity.
        callback.onGrabSucceed(order, SelectableOrderGrabResult(orderID = "o1"))
        assertEquals("o1", OrderServingService.getInstance().orderCache.currentOrder!!.oid)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun autoRefreshStatesAndThePageCountdown() {
        open()
        val view = find<android.widget.TextView>(R.id.autoRefreshView)
        // Type 1 shows the view with its refreshing text, and type 0 hides it.
        model.autoRefreshLiveData.value = AutoRefreshState(1)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("刷新中…", view.text.toString())
        // A 2000 ms delay shows a two-second countdown; after 2100 ms the countdown has ended, a
        // refresh event is raised and the view is back in state 1.
        model.setOrders(emptyList(), 2000)
        assertEquals("2秒后自动刷新", view.text.toString())
        idle(2100)
        // The countdown's end asks for a refresh.
        assertEquals(OrderSelectorEvent.TYPE_REFRESH, model.eventLiveData.value!!.type)
        assertEquals(1, model.autoRefreshLiveData.value!!.type)
        model.autoRefreshLiveData.value = AutoRefreshState(0)
        assertEquals(View.GONE, view.visibility)

        val listener = AutoRefreshTimeCountListener(model)
        // onTick turns the remaining milliseconds into whole seconds rounded up, 1500 to 2 and 1
        // to 1, and sets status 2.
        listener.onTick(1500)
        assertEquals(2, model.countDownLiveData.value!!.status)
        assertEquals(2L, model.countDownLiveData.value!!.countDownSeconds)
        listener.onTick(1)
        assertEquals(1L, model.countDownLiveData.value!!.countDownSeconds)
        // Once the close flag is set, ticks no longer change the count, so 5000 leaves it at 1.
        listener.updatePreparingCloseFlag(true)
        listener.onTick(5000)
        assertEquals(1L, model.countDownLiveData.value!!.countDownSeconds)

        // A request in flight puts the close off until it ends.
        model.setRequestState(1)
        // With request state 1, finishing schedules no close task; setting the state back to 0
        // starts the close countdown with status 1, and the page finishes within 3100 ms.
        listener.onFinish()
        assertNull(model.closeCountDownTask)
        model.setRequestState(0)
        idle()
        assertEquals(1, model.countDownLiveData.value!!.status)
        idle(3100)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun footerRefreshesAndScrollIdleReportsTheShownOrdersOnce() {
        open()
        // The two orders bind rows 0 and 1, and row 2 is the footer that holds the refresh button.
        model.setOrders(listOf(BroadOrder("o1", "t1"), BroadOrder("o2", "t1")), 0)
        idle()
        row(2).findViewById<View>(R.id.refreshTipsBtn).performClick()
        assertEquals(OrderSelectorEvent.TYPE_REFRESH, model.eventLiveData.value!!.type)

        val list = find<RecyclerView>(R.id.orderSelectorList)
        // Driven by hand, the listener logs the shown orders when the list first goes idle after a
        // scroll; the later idle states, including the one after the second scroll, add no further
        // line.
        val scroll = ScrollListener(list.adapter as InstantOrderListAdapter)
        scroll.onScrolled(list, 5, 0)
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        scroll.onScrolled(list, 0, 10)
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        val shown = ShadowLog.getLogsForTag("EventTracker").map { it.msg }.filter { it.startsWith("hh_broadcast_new_order_st") }
        // Ids are joined with commas, and the push token is the one the orders carry, t1.
        assertEquals(listOf("hh_broadcast_new_order_st {oids=o1,o2, push_token=t1}"), shown)
    }
}
