/*
 * Builds a SignMarketingService whose address comes from private preferences when one is stored,
 * and from a string resource otherwise.
 */
package com.didi.payment.sign.viewmodel

import android.content.Context
import com.didi.payment.sign.server.SignMarketingService
import com.didi.sdk.business.api.ContextProviderService
import com.peltelin.driver.R

/** Preferences file holding the marketing server's address. */
const val SIGN_MARKETING_PREFS = "sign_marketing"

/** Key of the server's address; when absent, the address in the string resource is used. */
const val KEY_SERVER_URL = "server_url"

/**
 * The marketing service, at the address set in the "sign_marketing" preferences or by default in
 * R.string.sign_marketing_server_url.
 */
internal fun createMarketingService(): SignMarketingService {
    val context = ContextProviderService.getInstance().context
    // Only a missing key yields null and falls back to the resource; any stored string is used as
    // it is. Both are read on every call.
    val url = context.getSharedPreferences(SIGN_MARKETING_PREFS, Context.MODE_PRIVATE)
        .getString(KEY_SERVER_URL, null) ?: context.getString(R.string.sign_marketing_server_url)
    // Each call makes a new service with its own OkHttpClient.
    return SignMarketingService(url)
}
