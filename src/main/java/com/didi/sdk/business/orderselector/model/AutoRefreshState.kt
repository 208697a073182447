package com.didi.sdk.business.orderselector.model

/**
 * The list's auto refresh: type 1 refreshing, 2 counting down countDown ms to the next refresh in
 * steps of interval ms, anything else off.
 */
class AutoRefreshState(val type: Int, val countDown: Long = 0, val interval: Long = 1000)
