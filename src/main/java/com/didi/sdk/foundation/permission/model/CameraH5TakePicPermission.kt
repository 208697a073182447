/*
 * Describes the camera permission for H5 picture taking. It shares CameraFaceVerifyPermission's
 * checker, request code 3 and description, but it is checked when a page starts and reports scene
 * 0.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class CameraH5TakePicPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<CameraPermission> {
        return CameraPermission::class.java
    }

    override fun checkOnPageStarted(): Boolean {
        return true
    }

    override fun getRequestCode(): Int {
        return 3
    }

    override fun getDesc(): String {
        return "相机"
    }
    override fun getString(): String {
        return Manifest.permission.CAMERA
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getScene(): Int {
        return 0
    }
}
