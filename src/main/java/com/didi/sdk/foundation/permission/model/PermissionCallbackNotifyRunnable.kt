/*
 * Lets a nullable callback run as a Runnable: run() passes the permission to onResult, or does
 * nothing when the callback is null.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider

internal class PermissionCallbackNotifyRunnable(
    private val callback: PermissionServiceProvider.PermissionCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        callback?.onResult(permission)
    }

}
