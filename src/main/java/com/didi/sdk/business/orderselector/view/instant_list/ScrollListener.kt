/*
 * Notifies the adapter once each time a vertical scroll comes to rest. onScrolled sets isScrolled
 * on any nonzero dy, and onScrollStateChanged calls onScrollIdle on reaching idle only while that
 * flag is set, then clears it.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val adapter: InstantOrderListAdapter) : RecyclerView.OnScrollListener() {

    var isScrolled = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (isScrolled && newState==RecyclerView.SCROLL_STATE_IDLE){
            Log.e("orders", "onScrollStateChanged SCROLL_STATE_IDLE")
            adapter.onScrollIdle()
            isScrolled = false ;
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy!=0){
            isScrolled = true
        }
    }

}
