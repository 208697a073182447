/*
 * Wraps a caller's callback so that each grant or denial result first dismisses the
 * AbsPermission's dialog on the activity, then passes the result and the wrapped callback to that
 * AbsPermission's matching grant or denial handler.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

class AbsPermissionRequestCallback internal constructor(
    private val absPermission: AbsPermission,
    private val activity: FragmentActivity,
    private val callback: PermissionServiceProvider.RequestCallback
) : PermissionServiceProvider.RequestCallback {


    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        absPermission.dismissDialog(activity)
        absPermission.handlePermissionGranted(activity, callback, permission)
    }

    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
        absPermission.dismissDialog(activity)
        absPermission.handlePermissionDenied(activity, callback, permission)
    }
}
