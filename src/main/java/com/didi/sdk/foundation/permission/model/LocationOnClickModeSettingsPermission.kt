/*
 * Describes a non-compulsive fine-location permission that is checked through LocationPermission.
 * It is not checked when a page starts, and it reports scene 2 with request code 1.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * The internal constructor limits creation to this module.
 */
class LocationOnClickModeSettingsPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<LocationPermission> = LocationPermission::class.java

    override fun checkOnPageStarted(): Boolean = false

    override fun getRequestCode(): Int = 1

    override fun getDesc(): String = "\u5b9a\u4f4d"

    override fun getString(): String = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Returns false, unlike the two on-start permissions here, which return true.
     */
    override fun isCompulsive(): Boolean = false

    override fun getScene(): Int {
        return 2
    }
}
