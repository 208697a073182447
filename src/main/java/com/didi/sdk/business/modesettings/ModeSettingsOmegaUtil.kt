/*
 * Sends page-view and click or show events for the mode settings page through OmegaSdk, each
 * helper building a fixed event name and, for some, a parameter map. The helpers keep no state and
 * can be called in any order. The only shared value is PAGE_TYPE_MODE_SETTINGS, which the save,
 * switch and close events send under the "page" key.
 */
package com.didi.sdk.business.modesettings

import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson

/**
 * 订单设置埋点
 */
class ModeSettingsOmegaUtil {

    companion object {

        const val PAGE_TYPE_MODE_SETTINGS = "mode_settings"

        /**
         * 展示埋点
         */
        @JvmStatic
        fun trackPageShown(pageType: String) {
            OmegaSdk.trackPage(pageType)
        }

        @JvmStatic
        fun kf_orderFilter_save_ck(listenModeResponseRequest: Any?) {
            // The event name is chosen between a kf_ form and an hh_ form by StringUtils.equals on
            // two fixed strings, and the switch and close helpers use the same test.
            val eventId = if (StringUtils.equals("hh", "kf")) "kf_orderFilter_save_ck"
                        else "hh_orderfilter_save_ck"
            OmegaSdk.trackEvent(eventId, mapOf("page" to PAGE_TYPE_MODE_SETTINGS,
                "submit_setting" to Gson().toJson(listenModeResponseRequest)))
        }

        @JvmStatic
        fun kf_orderfilter_date_input_ck() {
            // Sent with no parameters, unlike the save, switch and close events.
            OmegaSdk.trackEvent("hh_orderfilter_date_input_ck")
        }

        @JvmStatic
        fun kf_orderfilter_date_input_invalid_sw() {
            OmegaSdk.trackEvent("hh_orderfilter_date_input_invalid_sw")
        }

        @JvmStatic
        fun kf_orderFilter_switch_ck(switch_id: String, switch_type: String) {
            val eventId = if (StringUtils.equals("hh", "kf")) "kf_orderFilter_switch_ck"
            else "hh_orderfilter_switch_ck"
            // switch_id and switch_type are forwarded as given, with no check for empty values.
            OmegaSdk.trackEvent(eventId, mapOf(
                    "page" to PAGE_TYPE_MODE_SETTINGS,
                "switch_id" to switch_id ,
                "switch_type" to switch_type
            )
            )
        }

        @JvmStatic
        fun kf_orderFilter_close_ck() {
            val eventId = if (StringUtils.equals("hh", "kf")) "kf_orderFilter_orderFilter_close_ck"
            else "hh_orderfilter_close_ck"
            OmegaSdk.trackEvent(eventId, mapOf("page" to PAGE_TYPE_MODE_SETTINGS))
        }

        @JvmStatic
        fun kf_direct_route_card_noremind_ck() {
            OmegaSdk.trackEvent("hh_direct_route_card_noremind_ck")
        }

        @JvmStatic
        fun kf_direct_route_near_card_sw() {
            OmegaSdk.trackEvent("hh_direct_route_near_card_sw")
        }

        @JvmStatic
        fun kf_direct_route_near_card_ck() {
            OmegaSdk.trackEvent("hh_direct_route_near_card_ck")
        }

        @JvmStatic
        fun kf_orderfilter_routeplan_ck(value : String) {
            OmegaSdk.trackEvent("hh_orderfilter_routeplan_ck", mapOf("value" to value))
        }

        @JvmStatic
        fun kf_orderfilter_input_finish_ck() {
            OmegaSdk.trackEvent("hh_orderfilter_input_finish_ck")
        }
    }
}
