/*
 * Contract for the host-supplied HTTP layer, where only request must be implemented, because both
 * download overloads are deprecated and default to an empty successful response.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse

interface CACasperHttpHandlerProtocol {
    @Deprecated("这个方法已经废弃，不需要业务实现", ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse"))
    suspend fun download(req: CARequest): Result<CAResponse> {
        return Result.success(CAResponse())
    }

    @Deprecated("这个方法已经废弃，不需要业务实现", ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse"))
    suspend fun download(url: String): Result<CAResponse> {
        return Result.success(CAResponse())
    }

    /**
     * This is the only abstract member, so implementing it alone satisfies the interface.
     */
    suspend fun request(req: CARequest): Result<CAResponse>
}
