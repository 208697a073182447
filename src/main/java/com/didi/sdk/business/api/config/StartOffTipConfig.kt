/*
 * Reads the start-off tip toggle on every call, so a remote change applies from the next check on.
 */
package com.didi.sdk.business.api.config

import com.didi.sdk.business.api.ToggleServiceProvider

/**
 * Whether a tip is shown after the driver has started off (gone online): on when the
 * "kfdriver_start_off_success_tip" toggle allows it.
 */
class StartOffTipConfig private constructor() {

    fun shouldShowStartOffSuccessTip(): Boolean =
        ToggleServiceProvider.getInstance().getToggle(TOGGLE_NAME).allow()

    companion object {
        const val TOGGLE_NAME = "kfdriver_start_off_success_tip"
        private val instance = StartOffTipConfig()

        @JvmStatic
        fun getInstance(): StartOffTipConfig = instance
    }
}
