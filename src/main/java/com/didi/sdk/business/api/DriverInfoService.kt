/*
 * Gives the signed-in driver's uid, read from ImConfigStore on every call through the shared
 * application context.
 */
package com.didi.sdk.business.api

import com.didi.sdk.foundation.passport.store.ImConfigStore

/**
 * The signed-in driver's identity, as stored by ImConfigStore.
 */
class DriverInfoService private constructor() {

    fun getUid(): Long = ImConfigStore.getInstance(ContextProviderService.getInstance().context).uid

    companion object {
        private val instance = DriverInfoService()

        @JvmStatic
        fun getInstance(): DriverInfoService = instance
    }
}
