/*
 * Sends the signing flow's marketing requests through a lazily created service. Each request tags
 * the caller's parameter map with an event and a location, then passes the map and a callback
 * wrapper holding this view model to the service.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.google.gson.Gson

class SignMarketingViewModel constructor(application: Application) : AndroidViewModel(application) {
    private val mService by lazy { createMarketingService() }
    private val mGson by lazy { Gson() }
    fun requestSignMarketingInfo(
        requestParams: HashMap<String, Any?>?,
        callback: (SignMarketingResponse) -> Unit
    ) {
        // A null map returns at once, so the callback is never invoked.
        if (requestParams == null) return
        // Writes into the caller's own map and replaces any existing event or location entry.
        requestParams.put("event", "show_content")
        requestParams.put("location", "payment")
        mService.request(requestParams, MarketingInfoCallback(this, callback))
    }

    fun requestSignSuccessDialog(
        requestParams: HashMap<String, Any?>?,
        callback: (SignSucDialogResponse) -> Unit
    ) {
        if (requestParams == null) return
        requestParams.put("event", "sign_result")
        requestParams.put("location", "payment")
        mService.request(requestParams, SignSuccessDialogCallback(this, callback))
    }
}
