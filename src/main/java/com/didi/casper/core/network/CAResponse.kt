package com.didi.casper.core.network

/**
 * What came back for a Casper request: the HTTP status and the body text.
 */
class CAResponse(
    val code: Int = 0,
    val body: String? = null,
)
