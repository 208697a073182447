/*
 * Describes a compulsive location permission that is checked through LocationPermission when a
 * page starts, with request code 2 and scene 3.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.PermissionServiceProvider.Permission

class LocationOrderServingPermission internal constructor() : Permission {

    /**
     * Android 10 (Q) and later split background location into its own permission, so those
     * versions ask for it and earlier ones ask for fine location.
     */
    override fun getString(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }

    override fun getCheckerClz(): Class<LocationPermission> = LocationPermission::class.java
    override fun checkOnPageStarted(): Boolean = true
    override fun getRequestCode(): Int = 2
    override fun getDesc(): String = "定位"
    override fun isCompulsive(): Boolean = true
    override fun getScene(): Int = 3

}
