/*
 * Turns a marketing push payload into a HomeMsg and passes it to HomeMsgHandler. onReceive turns
 * the JSONObject back into a string, parse decodes it with Gson and stamps the current driver uid
 * on it, and only a non-null result reaches the handler, so malformed JSON is logged and dropped.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.db.HomeMsg

import org.json.JSONObject

/**
 * 处理服务端下发的营销透传消息
 *
 */
@ServiceProvider([DiPushListener::class])
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        val json = data?.toString() ?: return
        parse(json)?.let {
            HomeMsgHandler.handle(it)
        }
    }

    fun parse(json: String?): HomeMsg? {
        var homeMsg: HomeMsg? = null
        try {
            // Gson returns null for a null json string, which then takes the same skip path as a
            // syntax error.
            homeMsg = Gson().fromJson(json, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            LogService.getInstance().error("HomeMsg",
                    "Failed to parse data. ", e)
        }
        homeMsg?.run {
            // The uid is written after decoding, so it overrides any value in the payload.
            mUid = DriverInfoService.getInstance().getUid()
        }
        return homeMsg
    }

}
