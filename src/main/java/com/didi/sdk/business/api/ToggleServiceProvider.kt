/*
 * Looks up a remote toggle by name on every call, with no caching here.
 */
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle

/**
 * Remote toggles, read from the toggle client.
 */
class ToggleServiceProvider private constructor() {

    fun getToggle(name: String): IToggle = Apollo.getToggle(name)

    companion object {
        private val instance = ToggleServiceProvider()

        @JvmStatic
        fun getInstance(): ToggleServiceProvider = instance
    }
}
