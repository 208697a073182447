package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType

/**
 * Hears whether serving took the grabbed order: the page closes when it did, and says so when not.
 */
class GrabResponseCallback(private val callback: OrderGrabCallback) : OrderServingService.GrabCallback {

    override fun onGrabSucceed(orderId: String) {
        callback.model.dismissPreviousGrab()
        callback.model.pageTypeLiveData.value = OrderSelectorPageType(OrderSelectorPageType.Type.CLOSE)
    }

    override fun onGrabFailed(orderId: String) {
        callback.model.dismissPreviousGrab()
        callback.model.toastLiveData.value =
            ContextProviderService.getInstance().context.getString(R.string.orderselector_grab_failed)
    }
}
