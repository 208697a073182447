/*
 * Deferred task that loads the mark image URL from the given info into the holder's tag icon view.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.broadorder.model.BroadOrderMarkInfo

internal class RefreshHeaderTagIconRunnable(private val info: BroadOrderMarkInfo, private val holder: OrderChooserViewHolder) : Runnable {

    override fun run() {
        OrderChooserViewHolder.getTagIconView(holder).setImageUrl(info.markImageUrl)
    }
}
