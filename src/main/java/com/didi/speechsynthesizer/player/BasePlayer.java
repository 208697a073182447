/*
 * Holds what a concrete player works from: the chunk queue, the config, the listener and the
 * playback flags. The public pause and stop become the protected forms that subclasses implement.
 */
package com.didi.speechsynthesizer.player;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioQueue;

/**
 * Common state of the synthesizer's players. The flags are written by the caller's thread and the
 * player's own thread, so they are volatile.
 */
public abstract class BasePlayer implements PlaybackControl {

    /**
     * The queue the player takes chunks from; the synthesizer fills it.
     */
    protected AudioQueue dataSource;

    protected PlayerConfig config;

    protected PlayerListener listener;

    /** start() has been called and the player has not stopped since. */
    protected volatile boolean started;

    protected volatile boolean stopped;

    protected volatile boolean paused;

    /** The first chunk has begun to sound. */
    protected volatile boolean playbackStarted;

    /** Playback ran out of data before the queue was finished. */
    protected volatile boolean waitingForData;

    @Override
    public void pause() {
        pause(true);
    }

    /**
     * A stop asked for by the user, not caused by the data.
     */
    @Override
    public void stop() {
        stop(false, true);
    }

    protected abstract void pause(boolean isPause);

    /**
     * stop() is the only caller shown, and it passes overflow false and userCall true; any other
     * combination comes from subclasses.
     */
    protected abstract void stop(boolean overflow, boolean userCall);
}
