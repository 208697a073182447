package com.didi.sdk.business.api.push.model

/**
 * A DMC push message: its type and its payload, parsed to T.
 */
class DmcMsg<T>(val msgType: Int, val data: T?)
