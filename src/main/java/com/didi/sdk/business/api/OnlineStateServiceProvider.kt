/*
 * Contract for reading and toggling the online state and hearing its changes, plus the server's
 * answer type for setting it.
 */
package com.didi.sdk.business.api

/**
 * The driver's online (started off) / offline (ended off) state.
 */
interface OnlineStateServiceProvider {

    fun isOnline(): Boolean

    /** Goes online when offline and offline when online; listeners hear the new state. */
    fun switchOnlineState()

    fun addOnlineStateListener(listener: OnlineStateListener)

    fun removeOnlineStateListener(listener: OnlineStateListener)

    interface OnlineStateListener {
        // Called with the state after the switch: true for online, false for offline.
        fun onOnlineStateChanged(online: Boolean)
    }

    /**
     * The server's answer to a request that sets the online state; a non-zero errno means the
     * request was intercepted, errmsg says why.
     */
    open class SetOnlineStatusResponse(val errno: Int = 0, val errmsg: String? = null)
}
