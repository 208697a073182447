/*
 * Turns a CARequest into an OkHttp GET for its URL, with no body.
 */
package com.didi.casper.core.network

import okhttp3.Request

object CasperRequestMapper {
    /**
     * A GET of the request's URL; a malformed URL throws IllegalArgumentException.
     */
    fun toOkHttpRequest(req: CARequest): Request = Request.Builder().url(req.url).build()
}
