/*
 * Bridges SignMarketingService callbacks to typed Kotlin callbacks. onSuccess parses the body with
 * Gson on the network thread and posts the result to the main looper, while onFailure only logs.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import android.os.Handler
import com.didi.payment.sign.server.SignMarketingService
import com.didi.sdk.business.api.LogService
import com.google.gson.Gson
import java.io.IOException

/**
 * Parses an answer of the marketing server into [type] and hands it to the caller on the app's
 * main thread; a failed request is logged as [failure] and not handed on.
 */
abstract class ParsedResponseCallback<T>(
    private val viewModel: SignMarketingViewModel,
    private val type: Class<T>,
    private val callback: (T) -> Unit,
    private val failure: String,
) : SignMarketingService.Callback {

    override fun onSuccess(body: String) {
        // Malformed JSON makes fromJson throw JsonSyntaxException here, on the network thread, so
        // nothing is posted.
        val response = Gson().fromJson(body, type)
        // Posting moves the caller's callback onto the main thread, where UI may be touched.
        Handler(viewModel.getApplication<Application>().mainLooper).post { callback(response) }
    }

    override fun onFailure(e: IOException) {
        LogService.getInstance().error(failure, e)
    }
}
