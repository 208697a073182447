/*
 * Wires one OrderCache, shared by a ServingController and a GrabApi. Grabbing an order checks the
 * cached current order and, when allowed, has the controller make the new order current with
 * status 1. All state lives in memory, and every callback runs synchronously on the caller's
 * thread.
 */
package com.didi.sdk.business.api.serving

import android.os.Bundle

/**
 * The order the driver serves: its cache, the controller that starts serving, and the grab API
 * that takes a grabbed order into service.
 */
class OrderServingService private constructor() {

    val orderCache = OrderCache()
    /**
     * Built in this order because the controller needs the cache and the grab API needs both.
     */
    val servingController = ServingController(orderCache)
    private val grabApi = GrabApi(orderCache, servingController)

    fun getGrabApi(): GrabApi = grabApi

    /** An order in service; at status 4 the driver may take a serial order on top of it. */
    class ServingOrder(val oid: String, val status: Int, val args: Bundle?)

    class OrderCache {
        var currentOrder: ServingOrder? = null
    }

    class ServingController(private val cache: OrderCache) {
        /**
         * The order becomes the current one, with the arguments its serving page reads; the
         * callback runs once it has.
         */
        fun start(oid: String, isRecover: Boolean, args: Bundle?, callback: Runnable?) {
            // Replaces any current order, and the status restarts at STATUS_STARTED even for the
            // same oid.
            cache.currentOrder = ServingOrder(oid, STATUS_STARTED, args)
            callback?.run()
        }
    }

    interface GrabCallback {
        fun onGrabSucceed(orderId: String)
        fun onGrabFailed(orderId: String)
    }

    class GrabApi(private val cache: OrderCache, private val controller: ServingController) {
        /**
         * A driver serving another order takes this one only as a serial order, once the current
         * one has reached status 4; otherwise serving starts with it.
         */
        fun grabOrder(orderId: String, isSerial: Boolean, args: Bundle?, callback: GrabCallback?) {
            val current = cache.currentOrder
            // No current order, or the same oid, succeeds. Say A is current at status 4: a serial
            // grab of B succeeds, and B becomes current at status 1. A later serial grab of C then
            // fails, because B is at 1, and a non-serial grab of another order fails whatever the
            // status.
            if (current != null && current.oid != orderId && !(isSerial && current.status == 4)) {
                callback?.onGrabFailed(orderId)
                return
            }
            // Success is reported only after the cache already holds the new order.
            controller.start(orderId, false, args, null)
            callback?.onGrabSucceed(orderId)
        }
    }

    companion object {
        const val STATUS_STARTED = 1

        private val instance = OrderServingService()

        @JvmStatic
        fun getInstance(): OrderServingService = instance
    }
}
