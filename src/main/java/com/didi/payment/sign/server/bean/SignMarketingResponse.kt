/*
 * Gson target for the marketing answer; fields missing from the JSON keep errno 0 or null.
 */
package com.didi.payment.sign.server.bean

/**
 * The marketing content shown on the payment-method sign page.
 */
class SignMarketingResponse {
    var errno: Int = 0
    var errmsg: String? = null
    var data: Data? = null

    class Data {
        var title: String? = null
        var content: String? = null
    }
}
