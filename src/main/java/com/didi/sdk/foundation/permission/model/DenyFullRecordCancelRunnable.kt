/*
 * Runs when DenyFullRecordDlg is cancelled. It logs the cancel, records tracking event 12 with
 * value "3", and then posts the deny task built by the shared RecordPermission.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionLogs
import com.didi.sdk.tools.utils.TaskUtils

/**
 * DenyFullRecordDlg 点击取消时执行
 *
 */
internal class DenyFullRecordCancelRunnable(
    private val recordPermission: RecordPermission
) : Runnable {

    override fun run() {
        PermissionLogs.getLogger().info("AudioRecordHelper -- > DenyFullRecordDlg --> cancel()")
        RecordPermission.trackEvent(12, "3")
        TaskUtils.post(recordPermission.createDenyTask())
    }

}
