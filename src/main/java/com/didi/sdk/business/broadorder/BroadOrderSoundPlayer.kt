/*
 * Keeps at most one MediaPlayer. play stops and frees the previous player, then creates and starts
 * a new one for a raw resource id. The completion listener frees a player when it ends.
 */
package com.didi.sdk.business.broadorder

import android.media.MediaPlayer
import android.net.Uri
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.broadorder.model.BroadOrder

/**
 * Plays the sound cues of broad orders, one at a time: a new sound stops the one playing.
 */
class BroadOrderSoundPlayer private constructor() {

    /**
     * The player now playing, or null once it has finished or none could be created.
     */
    private var player: MediaPlayer? = null

    fun play(order: BroadOrder, res: Int) {
        // A finished player was already released and cleared, so only a live one is stopped and
        // released here.
        player?.run {
            stop()
            release()
        }
        val context = ContextProviderService.getInstance().context
        LogService.getInstance().info("BroadOrderSoundPlayer: sound $res for order ${order.mOid}")
        // create returns null when the sound cannot be prepared; nothing plays then.
        player = MediaPlayer.create(context, Uri.parse("android.resource://${context.packageName}/$res"))?.apply {
            setOnCompletionListener {
                // The field is cleared only while this is still the current player, so a newer
                // player is not lost.
                if (player === it) player = null
                it.release()
            }
            // create returns an already prepared player, so start can follow at once.
            start()
        }
    }

    companion object {
        private val instance = BroadOrderSoundPlayer()

        @JvmStatic
        fun getInstance(): BroadOrderSoundPlayer = instance
    }
}
