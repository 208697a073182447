/*
 * Handles the phone-info permission through one shared instance built on AbsPermission. When the
 * permission is granted, it closes the permission dialog and tells the callback. When it is
 * denied, it tells the callback and then shows a dialog whose right button runs a
 * PermissionRequestRunnable. Before a request it shows a fixed usage description, and getOnH5Take
 * gives out a new permission object for the H5_TAKE scene.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R

class PhoneInfoPermission :
    AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    companion object {

        const val H5_TAKE = 0

        /**
         * The instance is built on the first get() call, and Kotlin's default lazy is
         * synchronized, so concurrent callers share one instance.
         */
        private val instance by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get(): PhoneInfoPermission = instance

    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: RequestCallback?,
        permission: Permission
    ) {
        // The dialog is closed before the caller hears of the grant.
        dismissPermissionDialog(activity)
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: RequestCallback?,
        permission: Permission
    ) {
        // The callback hears of the denial before the dialog is shown.
        callback?.onDenied(permission)
        val (title, desc) = when (permission.scene) {
            H5_TAKE -> Pair(
                PermissionUtils.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title),
                PermissionUtils.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)

            )
            else -> Pair(
                PermissionUtils.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title),
                PermissionUtils.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
            )
        }
        showDialog(
            activity,
            content = title,
            topTxt = desc,
            bottomRightTxt = PermissionUtils.getString(R.string.not_open),
            bottomCenterTxt = PermissionUtils.getString(R.string.go_open),
            onRightClick = PermissionRequestRunnable(this, activity, permission, callback)
        )
    }


    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission) {
        // This when has only an else branch, so every scene gets the same title and text.
        when (permission.scene) {
            else -> {
                showPermissionRequestDesc(activity, "设备权限使用说明","用于检测您的设备是否被盗，保障人车一致和账号安全")
            }
        }
    }

    /**
     * A new PhoneInfoH5TakePermission is built on each call.
     */
    override fun getOnH5Take(): Permission {
        return PhoneInfoH5TakePermission()
    }
}
