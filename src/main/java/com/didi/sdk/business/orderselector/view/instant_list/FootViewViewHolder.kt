/*
 * Binds the list's footer row: it makes the row visible and sends taps on its refresh button to
 * the listener that was passed in.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.widgets.KfTextView

class FootViewViewHolder(val view: View):BaseRecyclerViewHolder(view) {
    private val refreshBtn = view.findViewById<KfTextView>(R.id.refreshTipsBtn)

    /**
     * The item data and position are not used here; only the listener is applied.
     */
    override fun bind(
        itemData: InstantOrderListAdapter.Data,
        position: Int,
        listener: View.OnClickListener
    ) {
        this.view.visibility = View.VISIBLE
        refreshBtn.setOnClickListener(listener)
    }
}
