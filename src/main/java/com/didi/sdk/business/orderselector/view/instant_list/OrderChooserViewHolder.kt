/*
 * Binds one instant-list order into its row. The grab button holds the order as its tag and uses
 * the adapter's click listener, so that listener reads the clicked order from the view. The header
 * tag icon is shown only when the order has mark info. Its content is filled later by a runnable
 * posted to the icon view, which gets the mark info and this holder.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * An order of the list: its header tag icon and its grab button, which carries the order as tag.
 */
class OrderChooserViewHolder(view: View) : BaseRecyclerViewHolder(view) {

    private val tagIconView: NetImageView = view.findViewById(R.id.orderSelectorTagIcon)
    private val grabBtn: KfTextView = view.findViewById(R.id.orderSelectorGrabBtn)

    override fun bind(itemData: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        // A row without an order returns before anything is set, so a recycled holder keeps the
        // tag, listener and icon of the order it last showed.
        val order = itemData.order ?: return
        grabBtn.tag = order
        grabBtn.setOnClickListener(listener)
        val markInfo = order.mMarkInfo
        tagIconView.visibility = if (markInfo == null) View.GONE else View.VISIBLE
        // Posting runs the refresh on the UI thread after bind returns, not during the adapter's
        // binding pass.
        markInfo?.let { tagIconView.post(RefreshHeaderTagIconRunnable(it, this)) }
    }

    companion object {
        /**
         * Lets code that holds only the holder reach its private icon view.
         */
        @JvmStatic
        fun getTagIconView(holder: OrderChooserViewHolder): NetImageView = holder.tagIconView
    }
}
