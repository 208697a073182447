package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to grabbing an order of the list; errno says the outcome.
 */
class SelectableOrderGrabResult(
    val errno: Int = 0,
    val errmsg: String? = null,
    @SerializedName("order_id") val orderID: String = "",
    val data: Data? = null,
    @SerializedName("intercept_info") val interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse? = null
) {
    /** The message to show and, when grabbing is not allowed, why. */
    class Data(val msg: String? = null, val reason: OrderSelectorDisableInfo? = null)

    companion object {
        const val CODE_SUCCEED = 0
        const val CODE_FAILED = 1
        const val CODE_CANCELLED = 2
        const val CODE_DISALLOW = 3
        const val CODE_START_OFF_INTERCEPT = 4
    }
}
