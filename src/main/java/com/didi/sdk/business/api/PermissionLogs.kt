/*
 * Gives permission code the shared LogService, so its logs carry the DriverLog tag.
 */
package com.didi.sdk.business.api

object PermissionLogs {
    @JvmStatic
    fun getLogger(): LogService = LogService.getInstance()
}
