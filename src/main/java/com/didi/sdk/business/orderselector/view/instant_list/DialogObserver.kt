/*
 * Shows each emitted dialog description through the shared dialog service, with the fragment's
 * activity as host and the fragment's dialog callback receiving the result.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer

import com.didi.sdk.business.api.DialogServiceLocator
import com.didi.sdk.business.api.DialogServiceProvider

internal class DialogObserver(private val fragment: InstantOrderListFragment) : Observer<DialogServiceProvider.DialogInfo?> {
    override fun onChanged(info: DialogServiceProvider.DialogInfo?) {
        // The emitted info is passed on as received, even when it is null.
        DialogServiceLocator.getInstance().show(
            fragment.activity,
            info,
            null,
            InstantOrderListFragment.getDialogCallback(fragment)
        )
    }
}
