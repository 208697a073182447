/*
 * Handles a register-result push by parsing the JSONObject into a RegisterResultHomeMsg and
 * handing it to HomeMsgHandler. A null payload is ignored before parsing, and any exception during
 * parsing is logged and the message dropped.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.model.RegisterResultHomeMsg

import org.json.JSONObject

/**
 * 处理服务端下发的注册透传消息
 *
 */
@ServiceProvider([DiPushListener::class])
class RegisterResultDiPushListener : HhRegisterResultDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        if (data == null) return
        var registerResultMsg: RegisterResultHomeMsg? = null
        try {
            // Every Exception is caught here, not only JSON syntax errors.
            registerResultMsg = RegisterResultHomeMsg.fromJson(data.toString())
        } catch (e: Exception) {
            LogService.getInstance().error("Failed to parse RegisterBroadcastCardEntity.", e)
        }
        // Runs only when parsing produced a message.
        registerResultMsg?.run {
            HomeMsgHandler.handle(this)
        }

    }

}
