/*
 * Shows every string emitted by an observed LiveData as a toast through ToastManager's shared
 * instance.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import com.didi.sdk.business.api.ToastManager

object ToastObserver: Observer<String?> {
    override fun onChanged(message: String?) {
        ToastManager.getInstance().showToast(message) }
}
