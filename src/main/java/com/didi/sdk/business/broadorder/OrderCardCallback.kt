package com.didi.sdk.business.broadorder

import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.OrderCardManager
import com.didi.sdk.tools.utils.TaskUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Shows the card the server answers for the order; a failed request is only logged.
 */
class OrderCardCallback(private val orderId: String) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        LogService.getInstance().error(TAG, "order card $orderId failed", e)
    }

    override fun onResponse(call: Call, response: Response) {
        val card = response.use { if (it.isSuccessful) it.body?.string() else null }
        if (card.isNullOrEmpty()) {
            LogService.getInstance().error("$TAG: order card $orderId answered HTTP ${response.code}")
            return
        }
        TaskUtils.post { OrderCardManager.getInstance().showCard(orderId, card) }
    }

    private companion object {
        const val TAG = "OrderCardCallback"
    }
}
