/*
 * Wraps a nullable callback so it can be posted: run() reports the permission through onResult and
 * skips the call when the callback is null.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider

internal class PermissionCallbackRunnable(
    private val callback: PermissionServiceProvider.PermissionCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        callback?.onResult(permission)
    }

}
