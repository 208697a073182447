/*
 * Base class for push listeners. Each subclass names the one message type it handles and receives
 * the JSON payload of every push of that type.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import org.json.JSONObject

/**
 * A listener for one type of push message. Implementations are service providers of this class,
 * listed in META-INF/services, and [com.didi.sdk.foundation.push.didi.listener.DiPushDispatcher]
 * hands each one the payloads of its message type.
 */
abstract class DiPushListener {

    /**
     * The single message type this listener answers to. The payloads it gets in onReceive are
     * matched against this number.
     */
    abstract fun getTargetMsgType(): Int

    /** The payload as JSON; null when the push came without one. */
    abstract fun onReceive(data: JSONObject?)
}
