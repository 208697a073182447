package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignSucDialogResponse

/**
 * Hands the parsed sign-success dialog answer to the caller.
 */
class SignSuccessDialogCallback(
    viewModel: SignMarketingViewModel,
    callback: (SignSucDialogResponse) -> Unit,
) : ParsedResponseCallback<SignSucDialogResponse>(
    viewModel, SignSucDialogResponse::class.java, callback, "requestSignSuccessDialog failed"
)
