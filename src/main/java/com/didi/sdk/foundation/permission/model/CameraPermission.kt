/*
 * Serves the camera permission through a lazily built singleton that hands out a fresh permission
 * object for each scene. Granted results go straight to the caller's callback. A denial opens a
 * dialog whose retry button calls request again through CameraPermissionRequestRunnable, so the
 * user can go from denial back to a new request.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionConfig
import com.didi.sdk.foundation.permission.PermissionTexts
import com.didi.sdk.foundation.permission.R

class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {

    companion object {

        const val SCENE_FACE_VERITY = 0

        const val SCENE_H5_TAKE_PIC = 1

        const val SCENE_SCAN_CODE = 2

        /**
         * Built on the first call to get() and shared afterwards; the lazy delegate is
         * synchronized by default, so concurrent first calls still see one instance.
         */
        private val instance: CameraPermission by lazy { CameraPermission() }

        @JvmStatic
        fun get(): CameraPermission {
            return instance
        }
    }

    override fun getOnFaceVerify(): PermissionServiceProvider.Permission {
        return CameraFaceVerifyPermission()
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return CameraH5TakePicPermission()
    }

    override fun getOnScanCode(): PermissionServiceProvider.Permission {
        return CameraScanCodePermission()
    }

    /**
     * Shows no description here and reports a grant at once, using PermissionConfig's default
     * callback and default permission rather than the permission passed in.
     */
    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        handlePermissionGranted(
            activity,
            PermissionConfig.getDefaultCallback(),
            PermissionConfig.getDefaultPermission()
        )
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // A null callback makes the grant a no-op.
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // On denial shows a two-button dialog: the first routes callback and permission to
        // PermissionCallbackRunnable, the second re-runs the request via CameraPermissionRequestRunnable.
        showPermissionDialog(
            activity,
            PermissionConfig.getCameraPermission(),
            PermissionConfig.getStoragePermission(),
            PermissionTexts.getText(R.string.not_open),
            PermissionCallbackRunnable(callback, permission),
            PermissionTexts.getText(R.string.go_open),
            CameraPermissionRequestRunnable(this, activity, permission, callback)
        )
    }
}
