/*
 * Settles the request handler in the shared PerformRequestContext when a city-id lookup ends; a
 * failed lookup sets STATE_FAILED.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.LocationServiceProvider
import com.peltelin.driver.home.HomeRepository.RequestHandler

/** Home 页 cityId 解析回调。 */
class CityIdCallback internal constructor(private val context: PerformRequestContext) : LocationServiceProvider.GetCityIdCallback {
    override fun onSucceedInGetCityId(cityId: String) {
        RequestHandler.complete(context.requestHandler,
            RequestHandler.cachedResult(context.requestHandler)?.also {
                RequestHandler.counter(context.requestHandler).incrementAndGet()
            } ?: RequestHandler.setState(context.requestHandler, RequestHandler.STATE_FAILED)
        )
    }

    override fun onFailedToGetCityId() {
        RequestHandler.setState(context.requestHandler, RequestHandler.STATE_FAILED)
    }
}
