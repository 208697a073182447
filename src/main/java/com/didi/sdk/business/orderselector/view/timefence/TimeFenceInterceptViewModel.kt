/*
 * Holds the time-fence state in two LiveData values that the fence page observes. show puts in a
 * new reason and, for a positive disallowSeconds, a new running countdown that reports to
 * DisallowTimeCountListener.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.view.instant_list.CloseCountDownTimer

/**
 * The time-fence page's state: why grabbing is disallowed, and the countdown of the disallowed
 * time, which is null once it is over.
 */
class TimeFenceInterceptViewModel : ViewModel() {

    val disableInfo = MutableLiveData<OrderSelectorDisableInfo?>()
    val disallowTimeCount = MutableLiveData<CountDownTimer?>()

    fun show(info: OrderSelectorDisableInfo?) {
        // Stops the old countdown first, so two never run at once.
        disallowTimeCount.value?.cancel()
        disableInfo.value = info
        val seconds = info?.disallowSeconds ?: 0
        // Example: disallowSeconds 30 starts a 30000 ms countdown that ticks every 1000 ms. A
        // value of 0, a negative value or a null info stores null, which the page reads as no
        // fence.
        disallowTimeCount.value = if (seconds > 0) {
            CloseCountDownTimer(seconds * 1000, 1000, DisallowTimeCountListener(this)).start()
        } else {
            null
        }
    }

    override fun onCleared() {
        // Stops the countdown when the view model is cleared, so it does not keep ticking
        // afterwards.
        disallowTimeCount.value?.cancel()
    }
}
