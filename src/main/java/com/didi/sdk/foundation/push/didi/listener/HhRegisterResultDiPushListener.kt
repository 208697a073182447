/*
 * Ties subclasses to MSG_TYPE, the only message type for which DiPushDispatcher calls their
 * onReceive.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener

/** Listens to the register result push messages. */
abstract class HhRegisterResultDiPushListener : DiPushListener() {
    override fun getTargetMsgType(): Int = MSG_TYPE

    companion object {
        const val MSG_TYPE = 2003
    }
}
