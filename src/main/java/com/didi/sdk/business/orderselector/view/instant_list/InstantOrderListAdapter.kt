package com.didi.sdk.business.orderselector.view.instant_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.omega.BroadOrderBizOmegaUtil
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R

/**
 * The orders of the list, then a footer whose button refreshes it.
 */
class InstantOrderListAdapter(
    private val grabListener: View.OnClickListener,
    private val refreshListener: View.OnClickListener
) : RecyclerView.Adapter<BaseRecyclerViewHolder>() {

    /** One row: an order, or the footer when order is null. */
    class Data(val order: BroadOrder?)

    private var items: List<Data> = emptyList()
    private var recyclerView: RecyclerView? = null

    fun setOrders(orders: List<BroadOrder>) {
        items = orders.map { Data(it) } + Data(null)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position].order == null) TYPE_FOOTER else TYPE_ORDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) {
            FootViewViewHolder(inflater.inflate(R.layout.orderselector_item_footer, parent, false))
        } else {
            OrderChooserViewHolder(inflater.inflate(R.layout.orderselector_item_order, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        val data = items[position]
        holder.bind(data, position, if (data.order == null) refreshListener else grabListener)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Once the list has settled, the orders in view are reported as shown.
     */
    fun onScrollIdle() {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val shown = (first..manager.findLastVisibleItemPosition()).mapNotNull { items.getOrNull(it)?.order }
        if (shown.isEmpty()) return
        BroadOrderBizOmegaUtil.kf_broadcast_new_order_st(shown.joinToString(",") { it.mOid }, shown[0].mPushToken)
    }

    private companion object {
        const val TYPE_ORDER = 0
        const val TYPE_FOOTER = 1
    }
}
