/*
 * Runnable that, when run, first reports a tracking event through PermissionHandler.report and
 * then has the held handler request the held permission for the held activity, passing the held
 * callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback

internal class TrackedPermissionRunnable(
    val permissionHandler: PermissionHandler,
    val activity: FragmentActivity,
    val permission: Permission,
    val callback: RequestCallback?
) :
    Runnable {

    override fun run() {
        PermissionHandler.report(6, "4")
        permissionHandler.requestPermission(activity, permission, callback)
    }

}
