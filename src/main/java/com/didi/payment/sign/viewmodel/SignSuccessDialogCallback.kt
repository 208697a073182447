package com.didi.payment.sign.viewmodel

import android.app.Application
import android.os.Handler
import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.sdk.business.api.LogService
import com.google.gson.Gson
import java.io.IOException

/**
 * Parses the sign-success dialog answer and hands it to the caller on the app's main thread; a
 * failed request is logged and not handed on.
 */
class SignSuccessDialogCallback(
    private val viewModel: SignMarketingViewModel,
    private val callback: (SignSucDialogResponse) -> Unit,
) : SignMarketingService.Callback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, SignSucDialogResponse::class.java)
        Handler(viewModel.getApplication<Application>().mainLooper).post { callback(response) }
    }

    override fun onFailure(e: IOException) {
        LogService.getInstance().error("requestSignSuccessDialog failed", e)
    }
}
