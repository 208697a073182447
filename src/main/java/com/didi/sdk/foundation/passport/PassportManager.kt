/*
 * Gives the passport helpers one place to reach the shared LogService and ContextProviderService
 * instances, which are looked up again on every call.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LogService

/**
 * What the passport helpers use of the app: its logger and its application context.
 */
object PassportManager {

    fun getLogger(): LogService = LogService.getInstance()

    fun getAppService(): ContextProviderService = ContextProviderService.getInstance()
}
