/*
 * Runnable for the denial dialog's retry button: when run, it calls request on the given
 * CameraPermission again with the same activity, permission and possibly null callback, which
 * starts the request flow over.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class CameraPermissionRequestRunnable internal constructor(private val cameraPermission: CameraPermission,
                                                                    private val activity: FragmentActivity,
                                                                    private val permission: PermissionServiceProvider.Permission,
                                                                    private val callback: PermissionServiceProvider.RequestCallback?)
    : Runnable {

    override fun run() {
        // 再次请求权限
        cameraPermission.request(activity,
                permission, callback)
    }
}
