/*
 * A lock-free FIFO of chunks plus a volatile end flag, so the reading thread sees both without
 * synchronising.
 */
package com.didi.speechsynthesizer.data;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Chunks handed from the synthesizer to the player. The synthesizer adds chunks and then marks the
 * queue finished once all of them are in; the player takes them from its own thread.
 */
public class AudioQueue {

    private final ConcurrentLinkedQueue<AudioChunk> chunks = new ConcurrentLinkedQueue<>();

    /**
     * Set once and never cleared. It is volatile so the player's thread sees it after the last
     * add.
     */
    private volatile boolean finished;

    public void add(AudioChunk chunk) {
        chunks.offer(chunk);
    }

    /** All data has been enqueued. */
    public void setFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean hasData() {
        return !chunks.isEmpty();
    }

    /**
     * Returns null when no chunk is waiting.
     */
    public AudioChunk poll() {
        return chunks.poll();
    }
}
