/*
 * Shows, animates or hides the fragment's auto-refresh countdown widget each time a new
 * auto-refresh state is emitted. The widget is looked up in the fragment's view on every change,
 * so the fragment must have a created view whenever this observer fires.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View

import androidx.lifecycle.Observer

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.view.widgets.AutoRefreshCountDownView

internal class AutoRefreshStateObserver(private val fragment: InstantOrderListFragment) : Observer<AutoRefreshState?> {
    override fun onChanged(state: AutoRefreshState?) {
        // A null state throws here, so observed values must never be null.
        when (state!!.type) {
            1 -> {
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.VISIBLE
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).startRefreshing()
            }
            2 -> {
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.VISIBLE
                // The countdown and interval values from the state are passed to the widget
                // unchanged.
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).startCountDown(state.countDown, state.interval)
            }
            else -> {
                // Any type other than 1 or 2 ends up here, so the widget is hidden and also reset.
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.GONE
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).reset()
            }
        }
    }
}
