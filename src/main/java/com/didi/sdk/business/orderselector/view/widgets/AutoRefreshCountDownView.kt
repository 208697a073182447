/*
 * Drives a label through the list's auto-refresh cycle. startCountDown shows the seconds left and
 * runs a timer, startRefreshing shows the refreshing text, and reset blanks the label. Only one
 * timer is kept, and each entry point cancels the old one first, so late ticks from an old timer
 * never overwrite newer text.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.view.instant_list.CloseCountDownTimer
import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener

/**
 * Shows the list's auto refresh: refreshing, or the seconds left to the next refresh. The
 * countDownListener hears the countdown's ticks and its end.
 */
class AutoRefreshCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    var countDownListener: CountDownListener? = null
    /**
     * The running countdown, if any. startRefreshing cancels it but keeps the reference; reset
     * drops it.
     */
    private var timer: CountDownTimer? = null

    fun startRefreshing() {
        timer?.cancel()
        text = context.getString(R.string.orderselector_refreshing)
    }

    fun startCountDown(countDown: Long, interval: Long) {
        timer?.cancel()
        // Set at once so the label shows the full time before the first tick arrives.
        showSeconds(countDown)
        timer = CloseCountDownTimer(countDown, interval, object : CountDownListener() {
            override fun onTick(millisUntilFinished: Long) {
                showSeconds(millisUntilFinished)
                countDownListener?.onTick(millisUntilFinished)
            }

            // The label is not changed here, so it keeps its last tick's text until
            // startRefreshing or reset replaces it.
            override fun onFinish() {
                countDownListener?.onFinish()
            }
        }).start()
    }

    fun reset() {
        timer?.cancel()
        timer = null
        text = ""
    }

    private fun showSeconds(millis: Long) {
        // Rounds up so a partly used second still counts: 4500 ms shows 5, 1 ms shows 1 and 0 ms
        // shows 0.
        text = context.getString(R.string.orderselector_auto_refresh_count, Math.ceil(millis / 1000.0).toLong())
    }
}
