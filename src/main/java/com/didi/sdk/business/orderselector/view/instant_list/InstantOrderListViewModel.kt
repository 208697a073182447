package com.didi.sdk.business.orderselector.view.instant_list

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.event.OrderSelectorEvent
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.model.CountDownInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.tools.utils.TaskUtils

/**
 * The instant order list's state. The host hands it the orders (setOrders) and the page's time
 * (startCountDown) and hears its events; when the time is up the page counts down a last few
 * seconds and closes.
 */
class InstantOrderListViewModel : ViewModel() {

    val ordersLiveData = MutableLiveData<List<BroadOrder>>()
    val eventLiveData = MutableLiveData<OrderSelectorEvent>()
    val toastLiveData = MutableLiveData<String?>()
    val dialogLiveData = MutableLiveData<DialogServiceProvider.DialogInfo?>()
    val pageTypeLiveData = MutableLiveData<OrderSelectorPageType>()
    val autoRefreshLiveData = MutableLiveData<AutoRefreshState?>()
    val countDownLiveData = MutableLiveData(CountDownInfo())
    /** The dispatch type of the order whose grab is in flight; null when none is. */
    val grabbingLiveData = MutableLiveData<Int?>()
    val offlineInterceptLiveData = MutableLiveData<OnlineStateServiceProvider.SetOnlineStatusResponse>()

    var requestEnv = RequestEnv()
    var requestTime = 0L
        private set
    /** The page's view; the time running out closes the page only while it is started. */
    var lifecycleOwner: LifecycleOwner? = null
    val requestManager = RequestManager()
    var closeCountDownTask: StartCloseCountDownTask? = null
        private set

    private val countDownListener = AutoRefreshTimeCountListener(this)
    private var countDownTimer: CountDownTimer? = null
    private var preparingClose = false

    /** The list's orders; a positive time counts down to the next auto refresh. */
    fun setOrders(orders: List<BroadOrder>, autoRefreshMillis: Long) {
        ordersLiveData.value = orders
        autoRefreshLiveData.value =
            if (autoRefreshMillis > 0) AutoRefreshState(2, autoRefreshMillis, 1000) else AutoRefreshState(0)
    }

    /** Asks the host for a fresh list. */
    fun refresh() {
        autoRefreshLiveData.value = AutoRefreshState(1)
        eventLiveData.value = OrderSelectorEvent.create(OrderSelectorEvent.TYPE_REFRESH, requestEnv)
    }

    fun grab(order: BroadOrder) {
        requestTime = System.currentTimeMillis()
        OrderSelectorStriver.getInstance().grab(order, requestEnv, OrderGrabCallback(this))
    }

    /** A grab request has started for an order of this dispatch type. */
    fun handleDispatchType(dispatchType: Int) {
        setRequestState(1)
        grabbingLiveData.value = dispatchType
    }

    /** The grab in flight has its outcome. */
    fun dismissPreviousGrab() {
        grabbingLiveData.value = null
        setRequestState(0)
    }

    /** 0 idle, 1 requesting, 2 intercepted; a close put off by a request happens once it ends. */
    fun setRequestState(state: Int) {
        requestManager.state = state
        if (state != 1 && preparingClose &&
            lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        ) {
            scheduleCloseCountDown()
        }
    }

    fun setPreparingClose(flag: Boolean) {
        preparingClose = flag
        countDownListener.updatePreparingCloseFlag(flag)
    }

    /** A close put off while the page was stopped happens when it starts again. */
    fun onPageStart() {
        if (preparingClose && !requestManager.isRequesting()) scheduleCloseCountDown()
    }

    /** The page's time to choose an order. */
    fun startCountDown(millis: Long) {
        countDownTimer?.cancel()
        setPreparingClose(false)
        countDownTimer = CloseCountDownTimer(millis, 1000, countDownListener).start()
    }

    fun scheduleCloseCountDown() {
        preparingClose = false
        closeCountDownTask?.cancel()
        val timer = CloseCountDownTimer(CLOSE_COUNT_DOWN_MILLIS, 1000, CloseListener(this))
        closeCountDownTask = StartCloseCountDownTaskImpl(this, countDownLiveData, timer) { data: MutableLiveData<CountDownInfo>, _: CloseCountDownTimer ->
            data.value = data.value!!.apply { setStatus(1) }
        }.also { TaskUtils.post(it) }
    }

    /** A dialog with the message and one button; the page hears the click. */
    fun showMessageDialog(message: String?, buttonText: String) {
        if (message.isNullOrEmpty()) return
        dialogLiveData.value = DialogServiceProvider.DialogInfo.Builder()
            .title(message)
            .button(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().type(2).text(buttonText).build())
            .build()
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        closeCountDownTask?.cancel()
    }

    class RequestManager {
        var state = 0

        fun isRequesting(): Boolean = state == 1
    }

    /**
     * Once run, hands the live data and the timer to the block and starts the timer, unless
     * cancelled first.
     */
    open class StartCloseCountDownTask(
        private val catchLiveData: MutableLiveData<*>,
        private val job: CloseCountDownTimer,
        private val block: Function2<*, *, *>
    ) : Runnable {
        private var cancelled = false

        override fun run() {
            if (cancelled) return
            @Suppress("UNCHECKED_CAST")
            (block as (MutableLiveData<*>, CloseCountDownTimer) -> Any?).invoke(catchLiveData, job)
            job.start()
        }

        fun cancel() {
            cancelled = true
            job.cancel()
        }
    }

    /** The close countdown shows its seconds and closes the page at its end. */
    private class CloseListener(private val model: InstantOrderListViewModel) : CountDownListener() {
        override fun onTick(millisUntilFinished: Long) {
            model.countDownLiveData.value = model.countDownLiveData.value!!.apply {
                setStatus(1)
                setCountDownSeconds(Math.ceil(millisUntilFinished / 1000.0).toLong())
            }
        }

        override fun onFinish() {
            model.pageTypeLiveData.value = OrderSelectorPageType(OrderSelectorPageType.Type.CLOSE)
        }
    }

    private companion object {
        const val CLOSE_COUNT_DOWN_MILLIS = 3000L
    }
}
