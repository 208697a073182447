/*
 * Fixes the message type at MSG_TYPE; DiPushDispatcher passes subclasses only the payloads
 * dispatched with that type.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener

/** Listens to the pay (money received) push messages. */
abstract class HhPayDiPushListener : DiPushListener() {
    override fun getTargetMsgType(): Int = MSG_TYPE

    companion object {
        const val MSG_TYPE = 2002
    }
}
