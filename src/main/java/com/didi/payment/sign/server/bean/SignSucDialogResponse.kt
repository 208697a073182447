/*
 * Gson target for the sign-success dialog answer, with the same errno, errmsg and data shape.
 */
package com.didi.payment.sign.server.bean

/**
 * The dialog shown after a payment method was signed.
 */
class SignSucDialogResponse {
    var errno: Int = 0
    var errmsg: String? = null
    var data: Data? = null

    class Data {
        var title: String? = null
        var content: String? = null
    }
}
