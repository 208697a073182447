/*
 * Routes push payloads by message type to listeners found through java.util.ServiceLoader. The
 * list of listeners is loaded once, on the first dispatch, and then reused. Each payload is parsed
 * once, and the same JSONObject goes to every matching listener.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import org.json.JSONException
import org.json.JSONObject
import java.util.ServiceLoader

/**
 * Hands push payloads to the [DiPushListener] service providers registered for their message
 * type (META-INF/services/com.didi.sdk.foundation.push.didi.listener.base.DiPushListener).
 */
object DiPushDispatcher {

    private val listeners: List<DiPushListener> by lazy {
        // Loaded with the interface's own class loader. The list is fixed when it is loaded, so
        // listeners added later are not seen.
        ServiceLoader.load(DiPushListener::class.java, DiPushListener::class.java.classLoader).toList()
    }

    /** A payload that is not a JSON object is dropped; a null one reaches the listeners as null. */
    @JvmStatic
    fun dispatch(msgType: Int, payload: String?) {
        val data = try {
            payload?.let { JSONObject(it) }
        } catch (e: JSONException) {
            LogService.getInstance().error("DiPush", "Dropped a malformed payload of type $msgType", e)
            return
        }
        // If no listener has this type, the payload goes nowhere. Matching listeners run in load
        // order.
        listeners.filter { it.getTargetMsgType() == msgType }.forEach { it.onReceive(data) }
    }
}
