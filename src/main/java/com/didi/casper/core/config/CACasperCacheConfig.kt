package com.didi.casper.core.config

/**
 * Settings of a Casper memory cache. The cache protocol carries one; nothing in this app sets any.
 */
class CACasperCacheConfig
