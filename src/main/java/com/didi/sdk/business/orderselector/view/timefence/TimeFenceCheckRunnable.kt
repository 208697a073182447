/*
 * Deferred task that runs the fragment's fence check only while the fragment is still added and is
 * not being removed.
 */
package com.didi.sdk.business.orderselector.view.timefence

internal class TimeFenceCheckRunnable(private val fragment: TimeFenceInterceptFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded && !fragment.isRemoving) {
            TimeFenceInterceptFragment.checkFence(fragment)
        }
    }
}
