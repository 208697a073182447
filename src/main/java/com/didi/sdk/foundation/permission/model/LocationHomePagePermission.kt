/*
 * Describes the fine-location permission for a home-page scene. It is checked through
 * LocationPermission but not when a page starts, is not compulsive, and uses request code 1 and
 * scene 0.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider.Permission

class LocationHomePagePermission internal constructor() : Permission {

    override fun getCheckerClz(): Class<LocationPermission> = LocationPermission::class.java
    override fun checkOnPageStarted(): Boolean = false
    override fun getRequestCode(): Int = 1
    override fun getDesc(): String = "定位"
    override fun getString(): String? = Manifest.permission.ACCESS_FINE_LOCATION
    override fun isCompulsive(): Boolean = false
    override fun getScene(): Int = 0

}
