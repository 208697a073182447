/*
 * Fixes the message type at MSG_TYPE, so DiPushDispatcher hands subclasses only payloads
 * dispatched with that type.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener

/** Listens to the marketing push messages. */
abstract class HhMarketingMsgDiPushListener : DiPushListener() {
    override fun getTargetMsgType(): Int = MSG_TYPE

    companion object {
        const val MSG_TYPE = 2001
    }
}
