/*
 * Checks how FlavorBroadOrderManager handles broadcast orders: an order about to be shown,
 * completing a pull response from its order, accepting a normal and a serial order, and the fields
 * of the business events. The serving state lives in shared singletons, so tearDown clears the
 * current serving order and the current order info after every test. Sound, vibration, broadcasts
 * and network calls are observed through Robolectric shadows, a local broadcast receiver and a
 * local HTTP server.
 */
package com.didi.sdk.business.broadorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.business.api.OrderCardManager
import com.didi.sdk.business.api.broadorder.BroadOrderService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.omega.BroadOrderBizOmegaUtil
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.model.TopSpeedInfo
import com.didi.sdk.business.broadorder.net.OrderCardRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlavorBroadOrderManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val serving = OrderServingService.getInstance()

    @After
    fun tearDown() {
        serving.orderCache.currentOrder = null
        BroadOrderService.getInstance().currentOrderInfo = null
    }

    @Test
    fun orderToBeShownVibratesAndHidesTheReceivedView() {
        val heard = mutableListOf<String?>()
        // Registered only for the hide action, so any other local broadcast from the manager goes
        // unrecorded.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                heard.add(intent.action)
            }
        }, IntentFilter(FlavorBroadOrderManager.SERIAL_RECEIVED_VIEW_HIDE))

        FlavorBroadOrderManager.processBroadOrderToBeShown(BroadOrder("o1", "t1"))
        // Runs the posted main-looper work so the broadcast and the vibration have happened before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val vibrator = shadowOf(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // The shadow vibrator records the last duration requested, which must be 16 ms.
        assertEquals(16L, vibrator.milliseconds)
        assertEquals(listOf(FlavorBroadOrderManager.SERIAL_RECEIVED_VIEW_HIDE), heard)
    }

    @Test
    fun pullResponseFillsOnlyWhatIsMissing() {
        // The order's scene 3 and page info are the fallbacks a response takes when its own values
        // are unset.
        val order = BroadOrder("o1", "t1", mEndOffScene = 3, mInterceptPageInfo = "page")
        val missing = BroadOrderPullResponse(order)
        // The response is filled in place and returned as the same object.
        assertSame(missing, FlavorBroadOrderManager.resolvePullOrderResponse(missing))
        assertEquals(3, missing.mEndOffScene)
        assertEquals("page", missing.mInterceptPageInfo)

        // Values already set on the response, 5 and own, win over the order's 3 and page.
        val set = BroadOrderPullResponse(order).apply { mEndOffScene = 5; mInterceptPageInfo = "own" }
        FlavorBroadOrderManager.resolvePullOrderResponse(set)
        assertEquals(5, set.mEndOffScene)
        assertEquals("own", set.mInterceptPageInfo)

        // With no order there is nothing to copy from, so the defaults 0 and null remain.
        val noOrder = FlavorBroadOrderManager.resolvePullOrderResponse(BroadOrderPullResponse(null))
        assertEquals(0, noOrder.mEndOffScene)
        assertNull(noOrder.mInterceptPageInfo)
    }

    @Test
    fun successPlaysTheSoundStartsServingAndDismissesTheCard() {
        // Every created player reports a 100 ms duration with no preparation delay, so it can
        // start at once. The create listener collects each player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow -> players.add(shadow) }
        // A card for o1 is placed first so the test can see it removed after acceptance.
        OrderCardManager.getInstance().showCard("o1", "card")

        FlavorBroadOrderManager.successToServing(BroadOrder("o1", "t1"))

        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // The accept sound must come from the app's raw resource, addressed by an android.resource
        // URI.
        val sound = Uri.parse("android.resource://${context.packageName}/${R.raw.broadorder_accept_succeed}")
        assertEquals(DataSource.toDataSource(context, sound), players.single().dataSource)
        val current = serving.orderCache.currentOrder!!
        assertEquals("o1", current.oid)
        val topSpeed = current.args!!.getParcelable<TopSpeedInfo>("topSpeed")!!
        // The serving order's args carry a top-speed record holding the order id, the push token
        // and source 4.
        assertEquals(listOf("o1", "t1", 4), listOf(topSpeed.oid, topSpeed.pushToken, topSpeed.source))
        assertNull(OrderCardManager.getInstance().getCard("o1"))
    }

    @Test
    fun serialOrderOnAStatus4OrderRequestsTheCard() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"card\":1}"))
        server.start()
        // Points card requests at the local server. The trailing slash is trimmed so the request
        // path starts with a single slash.
        OrderCardRequest.baseUrl = server.url("/").toString().trimEnd('/')
        // A current serving order with status 4 is what makes a serial order request its card
        // instead of taking over serving.
        serving.orderCache.currentOrder = OrderServingService.ServingOrder("o1", 4, null)

        FlavorBroadOrderManager.successToServing(BroadOrder("o2", "t2", isSerialOrder = true))

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The card request is a GET with the order id, scene 4 and the push token as query
        // parameters.
        assertEquals("/order/card?oid=o2&scene=4&push_token=t2", request.path)
        // Polls up to 100 times, idling the main looper and sleeping 20 ms while the card is
        // missing, since the response is stored asynchronously.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (OrderCardManager.getInstance().getCard("o2") == null) Thread.sleep(20)
        }
        assertEquals("{\"card\":1}", OrderCardManager.getInstance().getCard("o2"))
        // Serving stays with the current order.
        assertEquals("o1", serving.orderCache.currentOrder!!.oid)
        server.shutdown()
    }

    @Test
    fun bizEventsCarryTheirFields() {
        // Fires a filtered-orders event, a refuse event while no current order info is set, and an
        // accept event after o9 becomes current. Each must appear as one tracker log line.
        BroadOrderBizOmegaUtil.kf_order_filtered_en("o1,o2", "t1", 7)
        BroadOrderBizOmegaUtil.trackRefuseResignOrder()
        BroadOrderService.getInstance().currentOrderInfo = BroadOrderService.OrderInfo("o9")
        BroadOrderBizOmegaUtil.trackAcceptAssignOrder()

        val logs = ShadowLog.getLogsForTag("EventTracker").map { it.msg }
        assertTrue(logs.contains("hh_order_filtered_en {oids=o1,o2, push_token=t1, filter_keys=7}"))
        assertTrue(logs.contains("hh_grab_order_card_refuse_ck {order_id=null}"))
        assertTrue(logs.contains("hh_grab_order_card_confirm_ck {order_id=o9}"))
    }
}
