/*
 * Holds the URL that CasperRequestMapper turns into a GET.
 */
package com.didi.casper.core.network

/**
 * A request Casper makes: the address to fetch.
 */
class CARequest {
    var url: String = ""
}
