/*
 * One shared instance holds the context for the whole process.
 */
package com.didi.sdk.business.api

import android.content.Context

/**
 * Holds the application context; the app's Application sets it at start and every other context
 * holder reads it from here.
 */
class ContextProviderService private constructor() {

    /**
     * A read before assignment throws UninitializedPropertyAccessException, so every reader
     * depends on start-up order.
     */
    lateinit var context: Context

    companion object {
        private val instance = ContextProviderService()

        @JvmStatic
        fun getInstance(): ContextProviderService = instance
    }
}
