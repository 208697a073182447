package com.didi.sdk.business.broadorder.model

/**
 * An order broadcast to the driver.
 */
class BroadOrder(
    val mOid: String,
    val mPushToken: String,
    /** The scene that ends listening once this order is taken; 0 or less when unset. */
    val mEndOffScene: Int = 0,
    /** What the intercept page shows for this order; null when it has none. */
    val mInterceptPageInfo: String? = null,
    /** True when the order was offered in the order selector's list. */
    val isFromHhOrderSelector: Boolean = false,
    /** True when the order is taken on top of the one being served (再来一单). */
    val isSerialOrder: Boolean = false,
    /** How the order is dispatched: 1 assigned to the driver, otherwise open to grab. */
    val dispatchType: Int = 0,
    /** The tag shown in the order's header, if any. */
    val mMarkInfo: BroadOrderMarkInfo? = null
)
