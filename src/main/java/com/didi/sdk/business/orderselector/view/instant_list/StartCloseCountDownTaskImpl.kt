/*
 * Subclasses StartCloseCountDownTask without adding behaviour, and forwards the LiveData, the
 * timer and the block to it.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData

class StartCloseCountDownTaskImpl(
    model: InstantOrderListViewModel,
    catchLiveData: MutableLiveData<*>,
    job: CloseCountDownTimer,
    block: Function2<*, *, *>
) : InstantOrderListViewModel.StartCloseCountDownTask(catchLiveData, job, block)
