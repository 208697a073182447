/*
 * Base checker for permissions whose denial is both reported to the caller and explained in a
 * dialog with a retry button; subclasses add only the request description.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionConfig
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R

/**
 * A checker that tells the caller of a denial at once, then explains it: "not open" reports event
 * 6 with "3"; "go open" asks again, reporting 6 with "4", or 7 with "4" for a compulsive permission.
 */
abstract class PermissionRequester : AbsPermission() {

    companion object {
        @JvmStatic
        fun report(eventId: Int, value: String) {
            PermissionUtils.trackEvent(eventId, value)
        }
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission) {
        // The caller hears the denial as soon as it happens, not when a dialog button is pressed.
        callback?.onDenied(permission)
        val retry = if (permission.isCompulsive) {
            // A compulsive retry needs a callback, so the logging default stands in for a null
            // one. The tracked retry keeps a null callback as it is.
            RetryPermissionRunnable(this, activity, permission, callback ?: PermissionConfig.getDefaultCallback())
        } else {
            TrackedPermissionRunnable(this, activity, permission, callback)
        }
        // The dialog text is built from permission.desc. The center button is the not-open choice
        // and the right button is the retry.
        showDialog(
            activity,
            content = "请开启${permission.desc}权限，以便正常接单和服务",
            topTxt = "${permission.desc}权限未开启",
            bottomRightTxt = PermissionUtils.getString(R.string.go_open),
            bottomCenterTxt = PermissionUtils.getString(R.string.not_open),
            onRightClick = retry,
            onCenterClick = StatReportRunnable
        )
    }
}
