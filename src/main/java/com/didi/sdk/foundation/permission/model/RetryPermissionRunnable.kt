/*
 * Running it first reports a statistic through PermissionRequester.report, then has the given
 * requester request the same permission again for the same activity and callback, so the report
 * always comes before the retry.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 重试权限申请Runnable
 *
 */
internal class RetryPermissionRunnable(private val requester: PermissionRequester,
                                       private val activity: FragmentActivity,
                                       private val permission: PermissionServiceProvider.Permission,
                                       private val callback: PermissionServiceProvider.RequestCallback)
    : Runnable {

    override fun run() {
        PermissionRequester.report(
            7,
            "4"
        )
        requester.requestPermission(activity,
                permission, callback)
    }
}
