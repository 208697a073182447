/*
 * One shared instance that vibrates the device for a given time, using the vibrator service of the
 * app context.
 */
package com.didi.sdk.foundation.tools

import android.content.Context
import android.os.Vibrator
import com.didi.sdk.business.api.ContextProviderService

class VibratorHelper private constructor() {

    fun vibrate(milliseconds: Long) {
        // Returns without vibrating when the service is missing or is not a Vibrator.
        val vibrator = ContextProviderService.getInstance().context
            .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        @Suppress("DEPRECATION")
        vibrator.vibrate(milliseconds)
    }

    companion object {
        private val instance = VibratorHelper()

        @JvmStatic
        fun getInstance(): VibratorHelper = instance
    }
}
