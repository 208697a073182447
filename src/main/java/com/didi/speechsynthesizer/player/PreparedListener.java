/*
 * Listens for MediaPlayer's prepared event on behalf of a FilePlayer and only writes a log line,
 * leaving playback to the player.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * FilePlayer prepares synchronously and starts right after, so this only logs.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final FilePlayer player;

    PreparedListener(FilePlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        SpeechLogger.logV("media prepared");
    }
}
