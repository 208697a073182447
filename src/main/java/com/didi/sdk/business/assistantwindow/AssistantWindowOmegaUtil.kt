/*
 * Reports dock switch and dock check events to EventTracker, each carrying page and dock_status as
 * parameters.
 */
package com.didi.sdk.business.assistantwindow

import com.didi.sdk.business.api.EventTracker

internal class AssistantWindowOmegaUtil {
    companion object {
        @JvmStatic
        fun trackDockSwitch(page: String, dock_status: String) {
            // The event id joins the flavor prefix with a fixed suffix, so with the prefix hh this
            // sends hh_dri_dock_sw; the check event differs only in its suffix.
            EventTracker.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix() + "_dri_dock_sw", mapOf(
                "page" to page,
                "dock_status" to dock_status
            ))
        }

        @JvmStatic
        fun trackDockCheck(page: String, dock_status: String) {
            EventTracker.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix() + "_dri_dock_ck", mapOf(
                "page" to page,
                "dock_status" to dock_status
            ))
        }
    }
}
