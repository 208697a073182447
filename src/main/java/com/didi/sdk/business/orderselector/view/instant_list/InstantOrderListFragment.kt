package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptFragment
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptViewModel
import com.didi.sdk.business.orderselector.view.widgets.AutoRefreshCountDownView
import com.didi.sdk.tools.widgets.KfTextView

/**
 * The instant order list page. Its view model is the activity's, so the host reaches the same one.
 */
class InstantOrderListFragment : Fragment() {

    private lateinit var model: InstantOrderListViewModel

    /** A click in a dialog of this page refreshes the list. */
    private val dialogCallback = object : DialogServiceProvider.OnClickListener {
        override fun onClick(dialogId: Int, buttonIndex: Int, key: String?) {
            model.refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.orderselector_fragment_instant_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model = ViewModelProvider(requireActivity()).get(InstantOrderListViewModel::class.java)
        val owner = viewLifecycleOwner
        model.lifecycleOwner = owner

        val adapter = InstantOrderListAdapter(
            View.OnClickListener { model.grab(it.tag as BroadOrder) },
            View.OnClickListener { model.refresh() }
        )
        view.findViewById<RecyclerView>(R.id.orderSelectorList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addOnScrollListener(ScrollListener(adapter))
        }
        view.findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).countDownListener =
            object : CountDownListener() {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    model.refresh()
                }
            }
        val countDownText = view.findViewById<KfTextView>(R.id.orderSelectorCountDown)
        val grabbingText = view.findViewById<KfTextView>(R.id.orderSelectorGrabbing)

        model.ordersLiveData.observe(owner) { adapter.setOrders(it) }
        model.autoRefreshLiveData.observe(owner, AutoRefreshStateObserver(this))
        model.dialogLiveData.observe(owner, DialogObserver(this))
        model.toastLiveData.observe(owner, ToastObserver)
        model.eventLiveData.observe(owner) { model.showMessageDialog(it.message, getString(R.string.orderselector_i_know)) }
        model.offlineInterceptLiveData.observe(owner) {
            model.showMessageDialog(it.errmsg, getString(R.string.orderselector_i_know))
        }
        model.countDownLiveData.observe(owner) {
            countDownText.text = when (it.status) {
                2 -> getString(R.string.orderselector_count_down, it.countDownSeconds)
                1 -> getString(R.string.orderselector_closing, it.countDownSeconds)
                else -> ""
            }
        }
        model.grabbingLiveData.observe(owner) {
            grabbingText.visibility = if (it == null) View.GONE else View.VISIBLE
            grabbingText.setText(if (it == DISPATCH_TYPE_ASSIGN) R.string.orderselector_accepting else R.string.orderselector_grabbing)
        }
        model.pageTypeLiveData.observe(owner) {
            when (it.type) {
                OrderSelectorPageType.Type.DISALLOW -> showTimeFence(it.reason)
                OrderSelectorPageType.Type.CLOSE -> activity?.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        model.onPageStart()
    }

    /** The time-fence page covers the list until the fence is over. */
    private fun showTimeFence(reason: OrderSelectorDisableInfo?) {
        ViewModelProvider(requireActivity()).get(TimeFenceInterceptViewModel::class.java).show(reason)
        parentFragmentManager.beginTransaction().add(id, TimeFenceInterceptFragment()).commit()
    }

    companion object {
        const val DISPATCH_TYPE_ASSIGN = 1

        @JvmStatic
        fun getDialogCallback(fragment: InstantOrderListFragment): DialogServiceProvider.OnClickListener =
            fragment.dialogCallback
    }
}
