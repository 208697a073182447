package com.didi.sdk.business.orderselector.view.instant_list

/**
 * Hears a CloseCountDownTimer's ticks and its end.
 */
abstract class CountDownListener {
    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()
}
