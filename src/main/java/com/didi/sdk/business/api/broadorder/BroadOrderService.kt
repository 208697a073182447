/*
 * One shared instance keeps the current broad order's info in a plain field, so readers see
 * whatever the grab card last set.
 */
package com.didi.sdk.business.api.broadorder

/**
 * Knows the broad order the grab card shows now.
 */
class BroadOrderService private constructor() {

    /** Set by the grab card while it shows an order; null when none is shown. */
    var currentOrderInfo: OrderInfo? = null

    class OrderInfo(val orderId: String)

    companion object {
        private val instance = BroadOrderService()

        @JvmStatic
        fun getInstance(): BroadOrderService = instance
    }
}
