/*
 * Passes MediaPlayer's completion event on to the FilePlayer that owns it.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * A chunk has finished sounding: the player looks for the next one.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final FilePlayer player;

    CompletionListener(FilePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SpeechLogger.logV("chunk played");
        // Only signals the player with message 0; choosing the next chunk is left to
        // FilePlayer.sendMessage.
        player.sendMessage(0);
    }
}
