/*
 * Holds host names, a package name and two report key strings as compile-time constants, plus a
 * static lookup whose body returns null for any context.
 */
package com.didi.sdk.foundation.omega

import android.content.Context

class TrackConstants {

    companion object {

        const val OMEGA_HOST = "omgup.sampleco.example"
        const val MAS_HOST_HH = "apm.sampleco.example"
        const val MAS_HOST = "omgup.otherco.example"
        const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.sampleco.driver.fictitious"
        const val KEY_COMPANY_ID = "company_id"
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"

        /**
         * JvmStatic lets Java callers write TrackConstants.getGetTuiCid(context) instead of going
         * through Companion.
         */
        @JvmStatic
        fun getGetTuiCid(context : Context):String?{
            return null
        }
    }
}
