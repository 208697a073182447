/*
 * Holds fixed keys, listen-mode codes, API names and error codes for mode settings, plus helpers
 * that restyle the status bar for a settings screen and set it back. adjustStatusBarStyle and
 * restoreStatusBarStyle pass opposite colors and flags, so they are meant to be called as a pair.
 */
package com.didi.sdk.business.modesettings

import android.app.Activity
import com.didi.sdk.tools.utils.StatusBarUtil

/**
 * Constants used in Mode Settings.
 */
class ModeSettingsConstants {

    companion object {

        const val DRIVER_ORDER_SETTINGS_PREFER_DISTANCE = "kfdriver_order_settings_prefer_distance"

        const val LISTEN_MODE_INSTANT = 3
        const val LISTEN_MODE_ALL = 1

        /**
         * A compile-time false constant, so any check guarded by it is decided when compiling.
         */
        const val SHOULD_CHECK_LOC_PERMISSION_ON_CACHE_REFRESH_FAIL = false

        @JvmStatic
        fun getApiUrl() = OmegaSdk.getApiUrl()

        @JvmStatic
        fun adjustStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBar(activity, activity.resources.getColor(R.color.color_white), false)
        }

        @JvmStatic
        fun restoreStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBar(activity, activity.resources.getColor(android.R.color.transparent), true)
        }

        @JvmStatic
        fun getGetApiName() : String {
            // The get and set API names differ only in the dGet/dSet prefix, and both end in
            // "/index".
            return "dGetListenMode/index"
        }

        @JvmStatic
        fun getSetApiName() : String {
            return "dSetListenMode/index"
        }
    }

    class ErrorNo {

        companion object {

            //错误码
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = 22222
            const val RESPONSE_MODE_SETTINGS_CONFLICT = 114111
        }
    }


}
