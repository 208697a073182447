/*
 * Downloads a script by URL with its own shared OkHttp client instead of the host's handler,
 * wrapping the converted response or any thrown error in a Result and logging start, success and
 * failure.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.base.protocol.CasperLogger
import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CasperRequestMapper
import com.didi.casper.core.network.CAResponse
import com.didi.casper.core.network.CasperResponseConverter
import okhttp3.OkHttpClient

// 直接在这里下载下来，而不是走业务的网络接口
internal val caCasperOkHttpClient = OkHttpClient()

// 原生网络的下载支持
internal fun casperDownloadJS(url: String): Result<CAResponse> {
    return runCatching {
        CasperLogger.log("casperDownloadJS::download:: 开始下载 url: $url" )
        val okhttpRequest = CasperRequestMapper.toOkHttpRequest(CARequest().apply {
            this.url = url
        })
        // execute() is synchronous and blocks the calling thread until a response arrives, and any
        // I/O error it throws becomes a failed Result.
        val response = caCasperOkHttpClient.newCall(okhttpRequest).execute()
        CasperResponseConverter.convert(response)
    }.onSuccess {
        CasperLogger.log("casperDownloadJS::download:: 完成下载 url: $url")
    }.onFailure {
        CasperLogger.log("casperDownloadJS::download:: 下载失败 url: $url")
    }
}
