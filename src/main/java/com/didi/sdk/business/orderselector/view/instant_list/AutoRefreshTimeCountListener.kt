/*
 * Turns auto-refresh countdown ticks into updates of the view model's countdown LiveData, and
 * decides what happens when the countdown ends: schedule the close right away while the page is
 * started and idle, or flag the model to close later.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle

class AutoRefreshTimeCountListener(private val model: InstantOrderListViewModel) :
    AutoRefreshCountDownListener() {

    /**
     * 准备进入关闭抢单页面 置为true，不再更新倒计时
     */
    private var isPreparingToClose = false

    override fun updatePreparingCloseFlag(flag: Boolean) {
        isPreparingToClose = flag
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!isPreparingToClose) {
            model.countDownLiveData.value = model.countDownLiveData.value!!.apply {
                setStatus(2)
                // Rounds up: 1500 ms left shows 2 seconds, and 1000 ms shows 1.
                setCountDownSeconds(
                    Math.ceil(millisUntilFinished / 1000.0).toLong()
                )
            }
        }
    }

    override fun onFinish() {
        if (model.lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
            && !model.requestManager.isRequesting()
        ) {
            model.scheduleCloseCountDown()
        } else {
            model.setPreparingClose(true)
        }
    }
}
