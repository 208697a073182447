/*
 * Holds one camera and one storage permission descriptor for the whole process, plus a fallback
 * callback that only logs. The default permission is the very same camera instance, so
 * getDefaultPermission and getCameraPermission return the same object.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.PermissionLogs
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.CameraH5TakePicPermission
import com.didi.sdk.foundation.permission.model.SdCardH5TakePicPermission

/**
 * The permissions the camera explanation names, and the callback used where a caller gives none.
 */
object PermissionConfig {

    private val cameraPermission = CameraH5TakePicPermission()

    private val storagePermission = SdCardH5TakePicPermission()

    /**
     * Logs the outcome, as nobody else listens.
     */
    private val defaultCallback = object : PermissionServiceProvider.RequestCallback {
        override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
            PermissionLogs.getLogger().info("permission granted: ${permission.string}")
        }

        override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
            PermissionLogs.getLogger().info("permission denied: ${permission.string}")
        }
    }

    @JvmStatic
    fun getDefaultCallback(): PermissionServiceProvider.RequestCallback = defaultCallback

    @JvmStatic
    fun getDefaultPermission(): PermissionServiceProvider.Permission = cameraPermission

    @JvmStatic
    fun getCameraPermission(): PermissionServiceProvider.Permission = cameraPermission

    @JvmStatic
    fun getStoragePermission(): PermissionServiceProvider.Permission = storagePermission
}
