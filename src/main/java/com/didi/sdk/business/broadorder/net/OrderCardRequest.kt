package com.didi.sdk.business.broadorder.net

import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the order card server for an order's card.
 */
object OrderCardRequest {

    /** The order card server's address, a setting. */
    @JvmStatic
    var baseUrl: String = "http://localhost:8080"

    private val client by lazy { OkHttpClient() }

    /**
     * The callback hears the answer on OkHttp's thread.
     */
    @JvmStatic
    fun requestOrderCard(orderId: String, scene: Int, pushToken: String, callback: Callback) {
        val url = "$baseUrl/order/card".toHttpUrl().newBuilder()
            .addQueryParameter("oid", orderId)
            .addQueryParameter("scene", scene.toString())
            .addQueryParameter("push_token", pushToken)
            .build()
        client.newCall(Request.Builder().url(url).build()).enqueue(callback)
    }
}
