/*
 * Defers a phone-info permission request. run() calls PhoneInfoPermission.requestPermission with
 * the activity, permission and nullable callback captured at construction, so the request can be
 * posted and run later.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class PermissionRequestRunnable(
    private val phoneInfoPermission: PhoneInfoPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val callback: PermissionServiceProvider.PermissionCallback?
) : Runnable {

    override fun run() {
        phoneInfoPermission.requestPermission(activity, permission, callback)
    }

}
