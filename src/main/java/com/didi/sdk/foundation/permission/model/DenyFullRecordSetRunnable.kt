/*
 * Runs when the settings action of DenyFullRecordDlg is chosen. It logs, records event 12 with
 * value "4", posts the deny task, and then asks RecordPermission to request the permission again
 * with the captured activity, permission and callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionLogs
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.TaskUtils

/**
 * DenyFullRecordDlg 点击设置时执行
 *
 */
internal class DenyFullRecordSetRunnable(
    private val recordPermission: RecordPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val callback: PermissionServiceProvider.PermissionCallback?
) : Runnable {

    override fun run() {
        // 用户确认之后，走原来的流程进行录音权限认证
        PermissionLogs.getLogger().info("AudioRecordHelper -- > DenyFullRecordDlg --> set()")
        RecordPermission.trackEvent(12, "4")
        TaskUtils.post(recordPermission.createDenyTask())
        // The deny task is only handed to TaskUtils.post, while this request is made directly
        // inside run(); a null callback is passed on unchanged.
        recordPermission.requestPermission(activity, permission, callback)
    }

}
