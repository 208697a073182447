/*
 * Tests how push payloads become home messages. DiPushDispatcher passes a JSON payload to the
 * listener for its message type. That listener parses it into a home message, stamps it with the
 * current driver uid and puts it first in HomeMsgHandler's list. Payloads that fail to parse are
 * logged under "DriverLog" and dropped, and null payloads are ignored. A
 * HomeServeNoticeMsgViewHolder binds a message's title and content, and a click on it opens the
 * jump URL.
 */
package com.peltelin.driver.msg

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.push.didi.listener.DiPushDispatcher
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeServeNoticeMsgViewHolder
import com.peltelin.driver.msg.model.PaidHomeMsg
import com.peltelin.driver.msg.model.RegisterResultHomeMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushToHomeMsgTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushPayloadsBecomeHomeMessagesAndTheCardBindsOne() {
        // A driver id in the "imconfig" preferences gives DriverInfoService a non-zero uid.
        app.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit().putString("new_driver_id", "77").commit()
        val uid = DriverInfoService.getInstance().getUid()
        assertNotEquals(0L, uid)

        DiPushDispatcher.dispatch(HhMarketingMsgDiPushListener.MSG_TYPE,
            """{"mUid":5,"mTitle":"Sale","mContent":"20% off","mJumpUrl":"https://sale.example/a"}""")
        // The newest message is always at index 0.
        val marketing = HomeMsgHandler.getMessages()[0]
        assertEquals("Sale", marketing.mTitle)
        // The payload's mUid of 5 is replaced with the current driver's uid.
        assertEquals(uid, marketing.mUid)

        DiPushDispatcher.dispatch(HhPayDiPushListener.MSG_TYPE, """{"mTitle":"Paid 12.5"}""")
        // Pay and register result payloads become their own message types.
        assertTrue(HomeMsgHandler.getMessages()[0] is PaidHomeMsg)
        DiPushDispatcher.dispatch(HhRegisterResultDiPushListener.MSG_TYPE, """{"mTitle":"Approved"}""")
        val register = HomeMsgHandler.getMessages()[0]
        assertTrue(register is RegisterResultHomeMsg)
        assertEquals("Approved", register.mTitle)

        val holder = HomeServeNoticeMsgViewHolder.build(LayoutInflater.from(app), FrameLayout(app))
        holder.bind(marketing)
        assertEquals("Sale", holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("20% off", holder.itemView.findViewById<TextView>(R.id.home_msg_content)!!.text.toString())
        // A click on the card starts an activity with the message's jump URL as its data.
        holder.itemView.performClick()
        assertEquals("https://sale.example/a", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun badOrNullPayloadsAreDropped() {
        // Messages from the other test may remain in HomeMsgHandler, so the count is compared to
        // the count before.
        val before = HomeMsgHandler.getMessages().size
        ShadowLog.clear()
        // Text that is not JSON, and fields of the wrong type, fail to parse.
        DiPushDispatcher.dispatch(HhMarketingMsgDiPushListener.MSG_TYPE, "not json")
        DiPushDispatcher.dispatch(HhMarketingMsgDiPushListener.MSG_TYPE, """{"mUid":"x"}""")
        DiPushDispatcher.dispatch(HhPayDiPushListener.MSG_TYPE, """{"mUid":"x"}""")
        DiPushDispatcher.dispatch(HhRegisterResultDiPushListener.MSG_TYPE, """{"mUid":[1]}""")
        val errors = ShadowLog.getLogsForTag("DriverLog").map { it.msg }
        // Failures are logged at two layers: the dispatcher's lines start with "DiPush" and the
        // handler's with "HomeMsg"; pay and register failures log fixed texts.
        assertTrue(errors.any { it.startsWith("DiPush") })
        assertTrue(errors.any { it.startsWith("HomeMsg") })
        assertTrue(errors.contains("Failed to parse PaidBroadcastCardEntity."))
        assertTrue(errors.contains("Failed to parse RegisterBroadcastCardEntity."))

        listOf(HhMarketingMsgDiPushListener.MSG_TYPE, HhPayDiPushListener.MSG_TYPE,
            HhRegisterResultDiPushListener.MSG_TYPE).forEach { DiPushDispatcher.dispatch(it, null) }
        assertEquals(before, HomeMsgHandler.getMessages().size)
    }
}
