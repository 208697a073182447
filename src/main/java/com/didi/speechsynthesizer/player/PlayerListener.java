/*
 * Callbacks for start, pause, resume, stop and error. Each names the player, so one listener can
 * serve several players.
 */
package com.didi.speechsynthesizer.player;

/**
 * What a player tells its owner about playback.
 */
public interface PlayerListener {

    void onPlayStart(BasePlayer player);

    void onPlayPause(BasePlayer player);

    void onPlayResume(BasePlayer player);

    void onPlayStop(BasePlayer player);

    void onPlayError(BasePlayer player, int errorCode);
}
