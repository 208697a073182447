package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignMarketingResponse

/**
 * Hands the parsed marketing info answer to the caller.
 */
class MarketingInfoCallback(
    viewModel: SignMarketingViewModel,
    callback: (SignMarketingResponse) -> Unit,
) : ParsedResponseCallback<SignMarketingResponse>(
    viewModel, SignMarketingResponse::class.java, callback, "requestSignMarketingInfo failed"
)
