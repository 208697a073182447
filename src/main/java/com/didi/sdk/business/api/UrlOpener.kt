/*
 * A second entry point to the same shared UrlServiceProvider instance.
 */
package com.didi.sdk.business.api

object UrlOpener {
    @JvmStatic
    fun getInstance(): UrlServiceProvider = UrlServiceProvider.getInstance()
}
