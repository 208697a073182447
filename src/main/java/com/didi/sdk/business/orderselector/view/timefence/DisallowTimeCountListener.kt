/*
 * Countdown listener that ignores ticks and clears the view model's disallow time count by setting
 * it to null when the countdown finishes.
 */
package com.didi.sdk.business.orderselector.view.timefence

import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener

class DisallowTimeCountListener(
    private val viewModel: TimeFenceInterceptViewModel
) : CountDownListener() {
    override fun onTick(millisUntilFinished: Long) {
        // Nothing to do here.
    }

    override fun onFinish() {
        viewModel.disallowTimeCount.value = null
    }
}
