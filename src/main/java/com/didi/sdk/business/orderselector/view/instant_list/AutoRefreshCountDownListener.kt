package com.didi.sdk.business.orderselector.view.instant_list

/**
 * A countdown listener that is also told when the page prepares to close.
 */
abstract class AutoRefreshCountDownListener : CountDownListener() {
    abstract fun updatePreparingCloseFlag(flag: Boolean)
}
