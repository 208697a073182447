package com.didi.sdk.business.orderselector.view.instant_list

import android.os.CountDownTimer

/**
 * A countdown on the main thread that hands its ticks and its end to the listener.
 */
class CloseCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val listener: CountDownListener
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        listener.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener.onFinish()
    }
}
