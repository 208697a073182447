/*
 * Each call to request makes a RequestHandler holding the callback, wrapped in
 * HomeRepositoryCallbackForwarder, and the cache as it stands at that moment. The handler runs at
 * once unless another is running; in that case it is parked as pending.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.LocationServiceProvider
import com.peltelin.driver.home.model.HomePageInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads the home page info. One request runs at a time; a request made meanwhile waits as the
 * pending one (replacing an older pending one) and runs when the current one finishes.
 */
object HomeRepository {

    /** The request running now, null when none. */
    internal var mRequestHandler: RequestHandler? = null
    /**
     * At most one request waits here; a newer one overwrites it, so in a burst only the last
     * callback is kept.
     */
    internal var mPendingRequestHandler: RequestHandler? = null

    /** The last home page info the page stored; a request in a known city completes with it. */
    @Volatile
    var mCachedHomePageInfo: HomePageInfo? = null

    @JvmStatic
    fun request(callback: Callback?) {
        // The cache is read now, so a later change to mCachedHomePageInfo does not reach this
        // request.
        val handler = RequestHandler(HomeRepositoryCallbackForwarder(callback), mCachedHomePageInfo)
        // A current handler that has finished, failed or never started does not block; the new one
        // replaces it and runs at once.
        if (mRequestHandler?.state == RequestHandler.STATE_RUNNING) {
            mPendingRequestHandler = handler
        } else {
            mRequestHandler = handler
            handler.perform()
        }
    }

    interface Callback {
        fun onRequestFinish(homePageInfo: HomePageInfo)
    }

    class RequestHandler internal constructor(
        private val callback: Callback,
        private val cachedResult: HomePageInfo?
    ) {
        private val counter = AtomicInteger()

        @Volatile
        var state = STATE_INIT
            private set

        /** Resolves the city, then completes (see CityIdCallback). */
        internal fun perform() {
            // Set before the city lookup starts, so requests made while it runs become pending.
            state = STATE_RUNNING
            LocationServiceProvider.getInstance().getCityId(CityIdCallback(PerformRequestContext(this)))
        }

        companion object {
            const val STATE_INIT = 0
            const val STATE_RUNNING = 1
            const val STATE_DONE = 2
            const val STATE_FAILED = 8

            /** A null result completes nothing. */
            internal fun complete(handler: RequestHandler, result: HomePageInfo?) {
                // The state is left as it was, RUNNING for a performed handler, so later requests
                // keep becoming pending.
                if (result == null) return
                handler.state = STATE_DONE
                handler.callback.onRequestFinish(result)
            }

            internal fun cachedResult(handler: RequestHandler): HomePageInfo? = handler.cachedResult

            /** How many times the request completed with its cached result. */
            internal fun counter(handler: RequestHandler): AtomicInteger = handler.counter

            /** Sets the state; there is no result to complete with. */
            internal fun setState(handler: RequestHandler, state: Int): Nothing? {
                // Returns null typed Nothing?, so the result can be passed as a HomePageInfo? and
                // complete then does nothing.
                handler.state = state
                return null
            }
        }
    }
}
