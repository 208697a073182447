package com.didi.sdk.business.orderselector.model

/**
 * Where the order list's requests come from; sent with each grab.
 */
class RequestEnv(val source: String? = null)
