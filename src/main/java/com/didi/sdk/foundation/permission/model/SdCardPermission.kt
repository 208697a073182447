/*
 * Storage checker that, unlike PermissionRequester, does not tell the caller of a denial at once.
 * The caller hears only after a button of the explanation dialog is pressed.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R

/**
 * Checker of the storage descriptors. A denial is explained: "not open" gives the callback
 * onResult, "go open" asks again.
 */
class SdCardPermission : AbsPermission() {

    companion object {
        /**
         * Created lazily once and shared by all callers.
         */
        private val instance by lazy { SdCardPermission() }

        @JvmStatic
        fun get(): SdCardPermission = instance
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission) {
        // The center button is the not-open choice and the right button is the retry. The retry
        // goes through requestPermission, so it skips the already-granted shortcut in request.
        showDialog(
            activity,
            content = "请开启存储权限，用于保存和读取照片、文件",
            topTxt = "存储权限未开启",
            bottomRightTxt = PermissionUtils.getString(R.string.go_open),
            bottomCenterTxt = PermissionUtils.getString(R.string.not_open),
            onRightClick = SdCardPermissionRequestRunnable(this, activity, permission, callback),
            onCenterClick = PermissionCallbackNotifyRunnable(callback, permission)
        )
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission) {
        showPermissionRequestDesc(activity, "存储权限使用说明", "用于保存和读取照片、文件")
    }
}
