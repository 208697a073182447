/*
 * Asks the serial order's received view to hide, by sending a process-local broadcast with the
 * SERIAL_RECEIVED_VIEW_HIDE action.
 */
package com.didi.sdk.business.api

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.broadorder.FlavorBroadOrderManager

/**
 * The serial order's received view listens for the local broadcasts sent here.
 */
class ReceivedViewManager private constructor() {

    fun hide(context: Context) {
        // LocalBroadcastManager delivers only to receivers registered with it in this process, and
        // later on the main thread, so hide returns before the view reacts.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(FlavorBroadOrderManager.SERIAL_RECEIVED_VIEW_HIDE))
    }

    companion object {
        private val instance = ReceivedViewManager()

        @JvmStatic
        fun getInstance(): ReceivedViewManager = instance
    }
}
