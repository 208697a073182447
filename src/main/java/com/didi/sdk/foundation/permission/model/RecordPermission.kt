/*
 * Microphone checker that keeps the last denial so its dialog buttons can act on it later. The
 * cancel button's runnable gets only this checker and builds the caller's notice through
 * createDenyTask. The set runnable is given the activity, the permission and the callback
 * directly.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionUtils

/**
 * Checker of the microphone descriptors. A denial shows the deny-full-record dialog: both its
 * buttons post the deny task (the caller hears onResult); "set" also asks again.
 */
class RecordPermission : AbsPermission() {

    companion object {
        private val instance by lazy { RecordPermission() }

        @JvmStatic
        fun get(): RecordPermission = instance

        @JvmStatic
        fun trackEvent(eventId: Int, value: String) {
            PermissionUtils.trackEvent(eventId, value)
        }
    }

    /**
     * The last denial's callback and permission. A later denial overwrites both on this shared
     * instance.
     */
    private var deniedCallback: RequestCallback? = null

    /**
     * lateinit: calling createDenyTask before any denial throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deniedPermission: Permission

    override fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission) {
        deniedCallback = callback
        deniedPermission = permission
        showDialog(
            activity,
            content = "全程录音需要使用麦克风，请开启麦克风权限，保障司乘安全",
            topTxt = "麦克风权限未开启",
            bottomRightTxt = "去设置",
            bottomCenterTxt = "取消",
            onRightClick = DenyFullRecordSetRunnable(this, activity, permission, callback),
            onCenterClick = DenyFullRecordCancelRunnable(this)
        )
    }

    /**
     * Tells the caller of the last denial.
     */
    internal fun createDenyTask(): Runnable =
        PermissionCallbackNotifyRunnable(deniedCallback, deniedPermission)

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission) {
        showPermissionRequestDesc(activity, "麦克风权限使用说明", "用于行程中全程录音，保障司乘安全")
    }
}
