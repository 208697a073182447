/*
 * Retry on RecordPermission that waits until it is run. It calls requestPermission, not request,
 * so the system is asked even if the permission was granted in the meantime.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 进行权限申请
 */
internal class RecordPermissionRequestRunnable(
    private val recordPermission: RecordPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val resultCallback: PermissionServiceProvider.ResultCallback
) : Runnable {
    /**
     * Runs the request with the activity, permission info and callback captured at construction.
     * Nothing is looked up again when it runs later.
     */
    override fun run() {
        // A ResultCallback that is not a RequestCallback is wrapped by requestPermission and hears
        // only onResult.
        recordPermission.requestPermission(activity, permission, resultCallback)
    }
}
