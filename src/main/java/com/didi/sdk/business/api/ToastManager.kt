/*
 * Shows toasts over the shared application context, so no activity is needed.
 */
package com.didi.sdk.business.api

import android.widget.Toast

class ToastManager private constructor() {

    /**
     * A null or empty text shows nothing.
     */
    @JvmOverloads
    fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) return
        // Toast.makeText needs a thread with a Looper, so this is called from the main thread.
        Toast.makeText(ContextProviderService.getInstance().context, text, duration).show()
    }

    companion object {
        private val instance = ToastManager()

        @JvmStatic
        fun getInstance(): ToastManager = instance
    }
}
