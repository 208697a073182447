/*
 * Describes the camera permission for a scan-code scene. It is checked through CameraPermission
 * when a page starts, is not compulsive, and uses request code 3 and scene 2.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider.Permission

class CameraScanCodePermission internal constructor() : Permission {

    override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java
    override fun checkOnPageStarted(): Boolean = true
    override fun getRequestCode(): Int = 3
    override fun getDesc(): String = "相机"
    override fun getString(): String? = Manifest.permission.CAMERA
    override fun isCompulsive(): Boolean = false
    override fun getScene(): Int = 2

}
