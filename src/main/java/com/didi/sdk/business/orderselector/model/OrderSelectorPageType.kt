package com.didi.sdk.business.orderselector.model

/**
 * What the order selector page turns into: the disallow (time-fence) page with its reason, or
 * closed.
 */
class OrderSelectorPageType(val type: Type, val reason: OrderSelectorDisableInfo? = null) {
    enum class Type { DISALLOW, CLOSE }
}
