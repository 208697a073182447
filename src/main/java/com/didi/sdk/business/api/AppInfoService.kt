/*
 * Reads the driver's stored business id from DriverInfoStore on every call, through one shared
 * instance.
 */
package com.didi.sdk.business.api

import com.didi.sdk.foundation.passport.store.DriverInfoStore

/**
 * Facts about the app as this driver runs it.
 */
class AppInfoService private constructor() {

    /**
     * The business (service) id stored for the driver, or null when none is stored.
     */
    fun getBizType(): Int? {
        val store = DriverInfoStore.getInstance(ContextProviderService.getInstance().context)
        // The contains check keeps a stored 0 apart from no value. A stored 0 returns 0 and a
        // missing key returns null, so getInt's default is never what comes back for an absent
        // key.
        return if (store.contains(DriverInfoStore.DRIVER_BUSINESS_ID_KEY)) {
            store.getInt(DriverInfoStore.DRIVER_BUSINESS_ID_KEY, 0)
        } else null
    }

    companion object {
        private val instance = AppInfoService()

        @JvmStatic
        fun getInstance(): AppInfoService = instance
    }
}
