/*
 * Describes the camera permission for face verification: it is checked by CameraPermission, uses
 * Manifest CAMERA, request code 3 and scene 1, and is neither compulsive nor checked when a page
 * starts.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class CameraFaceVerifyPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<CameraPermission> {
        return CameraPermission::class.java
    }

    override fun checkOnPageStarted(): Boolean {
        return false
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
        return 1
    }
}
