/*
 * Handles payment pass-through push payloads: it is registered as a DiPushListener service
 * provider, turns each non-null JSON object into a PaidHomeMsg and passes it to HomeMsgHandler.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.model.PaidHomeMsg

import org.json.JSONObject

/**
 * 处理服务端下发的收款透传消息
 *
 */
@ServiceProvider([DiPushListener::class])
class PayMsgDiPushListener : HhPayDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        // A null payload returns at once, so HomeMsgHandler is never called for it.
        if (data == null) return
        var paidMsg: PaidHomeMsg? = null
        // Any parse exception is logged and swallowed; the message is then dropped without
        // reaching HomeMsgHandler.
        try {
            paidMsg = PaidHomeMsg.fromJson(data.toString())
        } catch (e: Exception) {
            LogService.getInstance().error("Failed to parse PaidBroadcastCardEntity.", e)
        }
        // paidMsg stays null if parsing throws, so the handler runs only when fromJson returned a
        // non-null message.
        paidMsg?.run {
            HomeMsgHandler.handle(this)
        }
    }

}
