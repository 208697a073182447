/*
 * Describes a compulsive location permission that is checked through LocationPermission, with
 * request code 2 and scene 1. The permission string it requests depends on the device's Android
 * version.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationOnStartOffPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getString(): String {
        // From Android 10 (API 29) onward, background location is requested. Older versions, which
        // lack that permission, fall back to fine location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
    }

    override fun getDesc(): String = "\u5b9a\u4f4d"

    override fun getCheckerClz(): Class<LocationPermission> = LocationPermission::class.java

    override fun getRequestCode(): Int = 2

    /**
     * Like the other permissions here, it is not checked when a page starts.
     */
    override fun checkOnPageStarted(): Boolean = false

    override fun getScene(): Int {
        return 1
    }

    override fun isCompulsive(): Boolean {
        return true
    }
}
