package com.didi.sdk.business.orderselector.event

import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

/**
 * What the order selector page tells its host: type 0 a grab's outcome (with the message to show,
 * if any), type 1 a request to refresh the list.
 */
class OrderSelectorEvent private constructor(
    val type: Int,
    val requestEnv: RequestEnv,
    val message: String?,
    val requestTime: Long
) {
    companion object {
        const val TYPE_GRAB_RESULT = 0
        const val TYPE_REFRESH = 1

        @JvmStatic
        fun create(type: Int, requestEnv: RequestEnv): OrderSelectorEvent =
            OrderSelectorEvent(type, requestEnv, null, 0)

        @JvmStatic
        fun create(type: Int, requestEnv: RequestEnv, result: SelectableOrderGrabResult, requestTime: Long): OrderSelectorEvent =
            OrderSelectorEvent(type, requestEnv, result.data?.msg ?: result.errmsg, requestTime)

        @JvmStatic
        fun create(type: Int, requestEnv: RequestEnv, data: SelectableOrderGrabResult.Data, requestTime: Long): OrderSelectorEvent =
            OrderSelectorEvent(type, requestEnv, data.msg, requestTime)
    }
}
