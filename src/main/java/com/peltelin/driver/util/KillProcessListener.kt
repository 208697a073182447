package com.peltelin.driver.util

import android.os.Process
import com.didi.sdk.business.api.DialogServiceProvider

/**
 * Ends the app when a button of the invalid-signature dialog is clicked.
 */
internal object KillProcessListener : DialogServiceProvider.OnClickListener {
    /**
     * Every button ends the process, whatever its index or key.
     */
    override fun onClick(dialogId: Int, buttonIndex: Int, key: String?) {
        Process.killProcess(Process.myPid())
        System.exit(0)
    }
}
