/*
 * Keeps the online flag in memory, starting offline. It flips the flag on request and notifies
 * every registered listener of the new value synchronously.
 */
package com.didi.sdk.business.api

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The one holder of the online state; listeners are told of every change on the caller's thread.
 */
class OnlineStateManager private constructor() : OnlineStateServiceProvider {

    @Volatile
    private var online = false
    /**
     * Being a copy-on-write set, a listener added or removed during a notification does not
     * disturb that round. Adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<OnlineStateServiceProvider.OnlineStateListener>()

    override fun isOnline(): Boolean = online

    override fun switchOnlineState() {
        online = !online
        // The new value is captured once, so every listener of this switch hears the same state.
        val state = online
        listeners.forEach { it.onOnlineStateChanged(state) }
    }

    override fun addOnlineStateListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        listeners.add(listener)
    }

    override fun removeOnlineStateListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = OnlineStateManager()

        @JvmStatic
        fun getInstance(): OnlineStateManager = instance
    }
}
