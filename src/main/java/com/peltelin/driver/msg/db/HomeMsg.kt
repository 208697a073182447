/*
 * A plain mutable message record with empty defaults. It is open so push-specific message types
 * can extend it.
 */
package com.peltelin.driver.msg.db

/**
 * A message card of the home message list, as the server sends it (JSON field names are these
 * field names). mUid is the driver the message belongs to.
 */
open class HomeMsg {
    var mUid: Long = 0
    var mTitle: String? = null
    var mContent: String? = null
    var mJumpUrl: String? = null
}
