/*
 * Forwards sound requests to the shared BroadOrderSoundPlayer, so both names share one current
 * player.
 */
package com.didi.sdk.business.broadorder

import com.didi.sdk.business.broadorder.model.BroadOrder

/**
 * The order sound player under the name the order selector uses; it is BroadOrderSoundPlayer.
 */
class BroadOrderPlayer private constructor() {

    fun playSound(order: BroadOrder, res: Int) {
        BroadOrderSoundPlayer.getInstance().play(order, res)
    }

    companion object {
        private val instance = BroadOrderPlayer()

        @JvmStatic
        fun getInstance(): BroadOrderPlayer = instance
    }
}
