/*
 * Reports banner clicks to the event tracker under one fixed event name. The banner id, which may
 * be null, is the only parameter.
 */
package com.peltelin.driver.splash.api

import com.didi.sdk.business.api.EventTracker

/** Tracks banner events through the app's event tracker. */
object BannerTracker {
    const val EVENT_BANNER_CLICK = "hh_popup_banner_ck"

    @JvmStatic
    fun trackClick(bannerId: String?) {
        EventTracker.getInstance().trackEvent(EVENT_BANNER_CLICK, mapOf("banner_id" to bannerId))
    }
}
