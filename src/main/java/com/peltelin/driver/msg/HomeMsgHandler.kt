/*
 * Keeps an in-memory list of home messages. Each new one is inserted at index 0, and readers get a
 * snapshot copy.
 */
package com.peltelin.driver.msg

import com.peltelin.driver.msg.db.HomeMsg

/**
 * Files incoming messages into the home message list, newest first.
 */
object HomeMsgHandler {

    private val messages = ArrayList<HomeMsg>()

    @JvmStatic
    fun handle(msg: HomeMsg) {
        // Both paths lock the list itself, so an add never interleaves with a copy.
        synchronized(messages) { messages.add(0, msg) }
    }

    /** What the home message list shows. */
    @JvmStatic
    fun getMessages(): List<HomeMsg> = synchronized(messages) { ArrayList(messages) }
}
