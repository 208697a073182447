/*
 * Holds a storage retry until a dialog button runs it.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback

/**
 * Deferred re-request on SdCardPermission with no reporting; a null callback is passed through
 * unchanged.
 */
internal class SdCardPermissionRequestRunnable(
    val sdCardPermission: SdCardPermission,
    val activity: FragmentActivity,
    val permission: Permission,
    val callback: RequestCallback?
) :
    Runnable {

    override fun run() {
        // requestPermission asks the system even if access was granted after the denial. A null
        // callback becomes a wrapper that tells no one.
        sdCardPermission.requestPermission(
            activity,
            permission,
            callback
        )
    }

}
