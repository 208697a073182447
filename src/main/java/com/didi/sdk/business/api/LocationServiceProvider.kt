/*
 * Answers city-id requests from a field the location module writes, and the callback runs at once
 * on the calling thread.
 */
package com.didi.sdk.business.api

/**
 * The city the driver is in, as resolved by the location module, which sets [cityId].
 */
class LocationServiceProvider private constructor() {

    @Volatile
    var cityId: String? = null

    /** The callback hears the city id, or a failure while none is resolved. */
    fun getCityId(callback: GetCityIdCallback) {
        // cityId is read once, so the check and the callback see the same value even if another
        // thread writes in between.
        val id = cityId
        if (id.isNullOrEmpty()) callback.onFailedToGetCityId() else callback.onSucceedInGetCityId(id)
    }

    interface GetCityIdCallback {
        fun onSucceedInGetCityId(cityId: String)
        fun onFailedToGetCityId()
    }

    companion object {
        private val instance = LocationServiceProvider()

        @JvmStatic
        fun getInstance(): LocationServiceProvider = instance
    }
}
