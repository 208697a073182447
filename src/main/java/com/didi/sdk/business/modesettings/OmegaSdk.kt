package com.didi.sdk.business.modesettings

import com.didi.sdk.business.api.EventTracker

/**
 * Mode settings' tracking and server address.
 */
object OmegaSdk {

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventId: String, params: Map<String, Any?>? = null) {
        EventTracker.getInstance().trackEvent(eventId, params)
    }

    @JvmStatic
    fun trackPage(page: String) {
        EventTracker.getInstance().trackPage(page)
    }

    /** The base URL the listen-mode APIs are called under (a resource, so a build can set it). */
    @JvmStatic
    fun getApiUrl(): String = ModeSettingsUtils.getContext().getString(R.string.mode_settings_api_url)
}
