/*
 * Contract for a string-keyed in-memory string cache whose settings sit in a mutable config.
 */
package com.didi.casper.core.loader.protocol

import com.didi.casper.core.config.CACasperCacheConfig

interface CALoaderMemoryCacheProtocol {
    var config : CACasperCacheConfig
    fun get(key: String) : String?
    fun save(key: String, value: String)
    fun remove(key: String)
    fun clear()
    fun size():Int
}
