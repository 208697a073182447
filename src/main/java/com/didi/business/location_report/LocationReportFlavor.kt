/*
 * Supplies location-reporting settings, mostly read from remote toggles through
 * ToggleServiceProvider, plus the business type from AppInfoService and two fixed zero values.
 * Nothing is cached, so each call queries the services again and a toggle change shows up on the
 * next call. Apollo holds the toggle keys and the parameter name these getters look up.
 */
package com.didi.business.location_report

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ToggleServiceProvider

class LocationReportFlavor {
    companion object {
        const val ACTION_UPLOAD_COLLECT_INFO = "HH_ACTION_UPLOAD_COLLECT_INFO"
        const val ACTION_UPLOAD_BASIC_COLLECT_INFO = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO"

        @JvmStatic
        fun isCollectStatusFilterEnable(): Boolean =
            ToggleServiceProvider.getInstance().getToggle(Apollo.HHDRIVER_COLLECT_FILTER_SWITCH).allow()

        /**
         * Yields 500 when the toggle is not allowed or it has no experiment; otherwise it reads
         * the "upload_max" parameter, which also falls back to 500 when it is absent.
         */
        @JvmStatic
        fun getPointCountForEachUpload(): Int =
            ToggleServiceProvider.getInstance()
                    .getToggle(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER)
                    .takeIf { it.allow() }
                    ?.getExperiment()?.getParam(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX, 500) ?: 500

        /**
         * Works like the point count, but reads the "loc_age_v2" parameter, and the fallback in
         * both places is Int.MAX_VALUE rather than a fixed limit.
         */
        @JvmStatic
        fun getMaxLocAgeInSeconds(): Int =
            ToggleServiceProvider.getInstance()
                    .getToggle(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE)
                    .takeIf { it.allow() }
                    ?.getExperiment()?.getParam("loc_age_v2", Int.MAX_VALUE) ?: Int.MAX_VALUE

        /**
         * 是否在bill中添加phone字段
         */
        @JvmStatic
        fun shouldAppendPhoneInBillInfo(): Boolean {
            return ToggleServiceProvider.getInstance().getToggle(Apollo.HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE).allow()
        }

        /**
         * 获取 service Id
         */
        @JvmStatic
        fun getBizType(): Int? {
            // Nullable, and returned exactly as AppInfoService gives it.
            return AppInfoService.getInstance().getBizType()
        }

        /**
         * 获取 car level
         */
        @JvmStatic
        fun getCarLevel(): Int = 0

        /**
         * 获取state字段
         */
        @JvmStatic
        fun getStateExt(): Int = // TODO:确认是否需要
                0
    }

    /**
     * Toggle key names; the upload-count key and its parameter name are internal, so only this
     * module reads them.
     */
    class Apollo {
        companion object {
            const val HHDRIVER_COLLECT_FILTER_SWITCH = "hhdriver_collect_filter_switch"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX = "upload_max"
            const val HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE = "hhdriver_location_reporter_billing_no_phone"
            const val HHDRIVER_LOCATION_REPORT_VALIDATE = "hhdriver_location_report_validate"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number"
        }
    }
}
