/*
 * Returns the context held by ContextProviderService, so calling it before that context is set
 * throws.
 */
package com.didi.casper.core.base.util

import android.content.Context
import com.didi.sdk.business.api.ContextProviderService

/**
 * Casper's view of the application context: the one the app's Application hands over.
 */
object AppContextUtil {
    @JvmStatic
    fun getContext(): Context = ContextProviderService.getInstance().context
}
