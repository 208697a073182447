/*
 * Serializes a parameter map to JSON, posts it asynchronously with OkHttp, and reports back
 * through its own Callback. A 2xx answer's body goes to onSuccess. A network error or any other
 * status goes to onFailure. Every call posts to the one URL the service was built with, over its
 * client.
 */
package com.didi.payment.sign.server

import com.google.gson.Gson
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Posts sign marketing requests to the marketing server at [url] and hands back the answer's body.
 */
class SignMarketingService(
    private val url: String,
    private val client: OkHttpClient = OkHttpClient(),
) {

    interface Callback {
        /** The body of a successful answer; called on a network thread. */
        fun onSuccess(body: String)

        fun onFailure(e: IOException)
    }

    /** Sends [params] as a JSON body, off the calling thread. */
    fun request(params: Map<String, Any?>, callback: Callback) {
        // Gson leaves out map entries whose value is null, so {a=1, b=null} is sent as {"a":1}.
        val body = Gson().toJson(params).toRequestBody(JSON)
        // enqueue returns at once, and the result comes back on an OkHttp worker thread. A
        // malformed url throws IllegalArgumentException here, before anything is sent.
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and with it the connection, on both branches.
                response.use {
                    if (it.isSuccessful) {
                        // An answer without a body is reported as an empty string, not null.
                        callback.onSuccess(it.body?.string().orEmpty())
                    } else {
                        // A non-2xx status such as 404 becomes an IOException with the message
                        // "HTTP 404".
                        callback.onFailure(IOException("HTTP ${it.code}"))
                    }
                }
            }
        })
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
