/*
 * Adapter-view holder for one advantage item: it caches the icon and title views when the row is
 * created, then fills them from each item it is bound to.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.view.View

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.adapterview.BaseViewHolder

class ViewHolder(val itemView: View) :
    BaseViewHolder<OrderSelectorDisableInfo.AdvantageInfo.Item>(itemView) {

    private var iconView: NetImageView? = null
    private var titleView: KfTextView? = null

    /**
     * A null item view leaves both cached views null, and later binds then skip them.
     */
    override fun onCreateView(itemView: View?) {
        iconView = itemView?.findViewById(R.id.icon)
        titleView = itemView?.findViewById(R.id.title)
    }

    override fun bindTo(data: OrderSelectorDisableInfo.AdvantageInfo.Item?) {
        // A null item changes nothing, so the row keeps the text and image it showed before.
        data?.let {
            titleView?.text = it.title
            iconView?.setImageUrl(it.iconUrl, R.drawable.ic_bg_default_round)
        }
    }
}
