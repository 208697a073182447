/*
 * Receives the outcomes of a grab-order request and turns each one into view model updates. Most
 * outcomes first call dismissPreviousGrab, then post a TYPE_GRAB_RESULT event that carries the
 * request environment and, where there is one, the result and the request time. A success instead
 * plays the accept sound and passes the order ID to the serving grab API, with a
 * GrabResponseCallback wrapping this object. A disallowed grab also stops the close countdown and
 * switches the page to the DISALLOW type. An offline intercept sets request state 2 and publishes
 * the intercept info.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.BroadOrderPlayer
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.event.OrderSelectorEvent
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

class OrderGrabCallback(val model: InstantOrderListViewModel) : OrderSelectorStriver.GrabOrderCallback {

    override fun onGrabConflict(
        current: BroadOrder,
        toGrab: BroadOrder
    ) {
        model.dismissPreviousGrab()
        // The event carries only the request environment, and neither the current order nor the
        // order to grab is passed on.
        model.eventLiveData.value =
            OrderSelectorEvent.create(
                OrderSelectorEvent.TYPE_GRAB_RESULT,
                model.requestEnv
            )

    }

    override fun onNetworkError() {
        model.dismissPreviousGrab()
        model.toastLiveData.value = "\u8bf7\u7a0d\u540e\u91cd\u8bd5"
    }

    override fun onRequestStart(order : BroadOrder) {
        // Passes the order's dispatch type to the model when the request starts. No grab is
        // dismissed here.
        model.handleDispatchType(order.dispatchType)
    }

    override fun onGrabSucceed(
        broadOrder: BroadOrder,
        result: SelectableOrderGrabResult
    ) {
        BroadOrderPlayer.getInstance()
            .playSound(broadOrder, R.raw.broadorder_accept_succeed)
        // The reply is handled by GrabResponseCallback, which holds this callback. This branch
        // does not call dismissPreviousGrab.
        OrderServingService.getInstance().getGrabApi().grabOrder(
            result.orderID,
            false,
            null,
            GrabResponseCallback(this)
        )
    }

    override fun onGrabFailed(result: SelectableOrderGrabResult) {
        model.dismissPreviousGrab()
        model.eventLiveData.value =
            OrderSelectorEvent.create(
                OrderSelectorEvent.TYPE_GRAB_RESULT,
                model.requestEnv,
                result,
                model.requestTime
            )
    }

    override fun onOrderCancelled(result: SelectableOrderGrabResult) {
        model.dismissPreviousGrab()
        model.eventLiveData.value =
            OrderSelectorEvent.create(
                OrderSelectorEvent.TYPE_GRAB_RESULT,
                model.requestEnv,
                result,
                model.requestTime
            )
    }

    override fun onGrabFailedForOtherReason(result: SelectableOrderGrabResult) {
        model.dismissPreviousGrab()
        model.eventLiveData.value =
            OrderSelectorEvent.create(
                OrderSelectorEvent.TYPE_GRAB_RESULT,
                model.requestEnv,
                result,
                model.requestTime
            )
    }

    override fun onDisallow(
        reqEnv: RequestEnv,
        resultData: SelectableOrderGrabResult.Data
    ) {
        model.dismissPreviousGrab()
        //不允许抢单
        model.closeCountDownTask?.cancel()
        // Writes status 0 into the existing countdown value. The !! requires countDownLiveData to
        // already hold a value.
        model.countDownLiveData.value = model.countDownLiveData.value!!.apply {
            setStatus(0)
        }
        model.pageTypeLiveData.value = OrderSelectorPageType(OrderSelectorPageType.Type.DISALLOW,
            resultData.reason)
        // Unlike the other failure events, this one carries the disallow data rather than a full
        // grab result.
        model.eventLiveData.value =
            OrderSelectorEvent.create(
                OrderSelectorEvent.TYPE_GRAB_RESULT,
                model.requestEnv,
                resultData,
                model.requestTime
            )
    }

    override fun onStartOffIntercept(
        reqEnv: RequestEnv,
        interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse
    ) {
        model.dismissPreviousGrab()
        model.setRequestState(2)
        model.offlineInterceptLiveData.value = interceptInfo
    }
}
