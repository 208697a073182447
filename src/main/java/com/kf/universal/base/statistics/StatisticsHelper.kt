/*
 * Passes an event id and its params, which may be null, straight to EventTracker without changing
 * them.
 */
package com.kf.universal.base.statistics

import com.didi.sdk.business.api.EventTracker

/**
 * The pay module's tracking, sent to the app's one event tracker.
 */
object StatisticsHelper {
    @JvmStatic
    fun trackEvent(eventId: String, params: Map<String, Any?>?) {
        EventTracker.getInstance().trackEvent(eventId, params)
    }
}
