/*
 * Keeps one card string per order id in memory, in the order the orders were first shown.
 */
package com.didi.sdk.business.api

/**
 * Holds the order cards (汇聚卡) shown to the driver, by order id.
 */
class OrderCardManager private constructor() {

    private val cards = LinkedHashMap<String, String>()

    fun showCard(orderId: String, card: String) {
        // Showing a card for an order that already has one replaces the card but keeps its place
        // in that order.
        cards[orderId] = card
    }

    fun dismissCard(orderId: String) {
        cards.remove(orderId)
    }

    /** The card shown for the order, or null. */
    fun getCard(orderId: String): String? = cards[orderId]

    companion object {
        private val instance = OrderCardManager()

        @JvmStatic
        fun getInstance(): OrderCardManager = instance
    }
}
