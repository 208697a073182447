/*
 * Fades in a page over the order list and keeps it only while the shared view model has a running
 * disallow countdown. The view model comes from the activity, so whoever calls show on it sets
 * both the reason this page shows and the countdown it watches. When the countdown value turns
 * null, a check is posted to the main thread. That check reads the value again and removes the
 * page from its fragment manager only if the value is still null.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.tools.widgets.KfTextView

/**
 * Covers the order list while grabbing is disallowed by a time fence; once the disallowed time is
 * over, the fence check takes the page away. Its view model is the activity's, given the reason by
 * the list page.
 */
class TimeFenceInterceptFragment : Fragment() {

    private lateinit var viewModel: TimeFenceInterceptViewModel
    /**
     * Main-thread handler, so a posted check runs after the current LiveData dispatch has
     * finished.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One check runnable, built once for this fragment and reused by every post.
     */
    private val fenceCheck: Runnable = TimeFenceCheckRunnable(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.orderselector_fragment_time_fence, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, not the fragment, so it is the same instance the list page fills
        // and it outlives this page.
        viewModel = ViewModelProvider(requireActivity()).get(TimeFenceInterceptViewModel::class.java)
        viewModel.disableInfo.observe(viewLifecycleOwner) { bind(view, it) }
        // LiveData hands its current value to a new observer. So if the view model has no running
        // countdown, the check is posted at once and the page removes itself right after it
        // appears.
        viewModel.disallowTimeCount.observe(viewLifecycleOwner) { if (it == null) handler.post(fenceCheck) }

        // Fades the content from transparent to opaque over PAGE_IN_MILLIS (300 ms).
        ObjectAnimator.ofFloat(view.findViewById(R.id.contentView), View.ALPHA, 0f, 1f).apply {
            duration = PAGE_IN_MILLIS
            addListener(AnimOnPageInListener(this@TimeFenceInterceptFragment))
            start()
        }
    }

    private fun bind(view: View, info: OrderSelectorDisableInfo?) {
        view.findViewById<KfTextView>(R.id.orderSelectorFenceTitle).text = info?.title
        val list = view.findViewById<LinearLayout>(R.id.orderSelectorAdvantageList)
        // Cleared first so a new reason replaces the rows instead of adding to them. A null
        // reason, or one without items, leaves the title empty and the list blank.
        list.removeAllViews()
        info?.advantageInfo?.items?.forEach { item ->
            val itemView = layoutInflater.inflate(R.layout.orderselector_item_advantage, list, false)
            ViewHolder(itemView).bind(item)
            list.addView(itemView)
        }
    }

    /** The page stays while the disallowed time runs. */
    private fun checkFence() {
        // Read at run time: if show started a new countdown after the check was posted, the value
        // is no longer null and the page stays.
        if (viewModel.disallowTimeCount.value == null) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        private const val PAGE_IN_MILLIS = 300L

        @JvmStatic
        fun checkFence(fragment: TimeFenceInterceptFragment) {
            fragment.checkFence()
        }
    }
}
