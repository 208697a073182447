/*
 * Shows the PermissionDialogs dialog when run. It passes itself into DialogCallbackRunnable, which
 * in this way receives the helper, activity, scene and permission held here.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionDialogs
import com.didi.sdk.business.api.PermissionServiceProvider

internal class PermissionDialogShowRunnable(
    val helper: PermissionHelper,
    val activity: FragmentActivity,
    val scene: Int,
    val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        PermissionDialogs.getInstance().showDialog(activity, DialogCallbackRunnable(this))
    }

}
