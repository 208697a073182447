/*
 * Logs events and page views at info level under the EventTracker tag; nothing is sent anywhere
 * else.
 */
package com.didi.sdk.business.api

import android.util.Log
import androidx.fragment.app.Fragment

/**
 * The app's one event tracker: every tracked event and page is written to the log under TAG.
 */
class EventTracker private constructor() {

    fun trackEvent(eventId: String, params: Map<String, Any?>? = null) {
        // Null params are logged as {}, so trackEvent("tap") logs "tap {}".
        Log.i(TAG, "$eventId ${params ?: emptyMap<String, Any?>()}")
    }

    /**
     * A page event, named after the page's class.
     */
    fun trackEvent(page: Fragment, params: Map<String, Any?>?) {
        // A fragment of class OrderFragment is logged with eventId "OrderFragment".
        trackEvent(page.javaClass.simpleName, params)
    }

    fun trackPage(page: String) {
        Log.i(TAG, "page $page")
    }

    companion object {
        const val TAG = "EventTracker"
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance
    }
}
