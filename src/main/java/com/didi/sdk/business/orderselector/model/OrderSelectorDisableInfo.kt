package com.didi.sdk.business.orderselector.model

import com.google.gson.annotations.SerializedName

/**
 * Why the driver may not grab now (a time fence), how long for, and the advantages to show.
 */
class OrderSelectorDisableInfo(
    val title: String? = null,
    @SerializedName("disallow_seconds") val disallowSeconds: Long = 0,
    @SerializedName("advantage_info") val advantageInfo: AdvantageInfo? = null
) {
    class AdvantageInfo(val items: List<Item>? = null) {
        class Item(val title: String? = null, @SerializedName("icon_url") val iconUrl: String? = null)
    }
}
