/*
 * Prefixes each message with a fixed tag and writes it at info level through the shared
 * LogService.
 */
package com.didi.casper.core.base.protocol

import com.didi.sdk.business.api.LogService

/**
 * Casper's log, written through the app's one logger.
 */
object CasperLogger {
    fun log(msg: String) {
        LogService.getInstance().info("Casper: $msg")
    }
}
