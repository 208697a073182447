/*
 * Turns an OkHttp response into a CAResponse with its status code and body text; a missing body
 * gives null.
 */
package com.didi.casper.core.network

import okhttp3.Response

object CasperResponseConverter {
    /**
     * Reads the whole body as text and closes the response.
     */
    fun convert(response: Response): CAResponse = response.use {
        CAResponse(it.code, it.body?.string())
    }
}
