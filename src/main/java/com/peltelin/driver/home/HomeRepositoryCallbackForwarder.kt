/*
 * Wraps a HomeRepository callback so each finished request clears the repository's current
 * handler, notifies the optional delegate, then promotes and runs any queued pending handler.
 */
package com.peltelin.driver.home

import com.peltelin.driver.home.HomeRepository.Callback
import com.peltelin.driver.home.model.HomePageInfo

class HomeRepositoryCallbackForwarder internal constructor(
    private val delegate: Callback?
) : Callback {
    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        // Cleared before the delegate runs, so while it runs HomeRepository holds no current
        // handler.
        HomeRepository.mRequestHandler = null
        delegate?.onRequestFinish(homePageInfo)

        // Run the queued handler, if any, and make it the current one.
        val pending = HomeRepository.mPendingRequestHandler ?: return
        HomeRepository.mPendingRequestHandler = null
        HomeRepository.mRequestHandler = pending
        pending.perform()
    }
}
