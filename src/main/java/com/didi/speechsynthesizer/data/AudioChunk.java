/*
 * One chunk of audio bytes whose length is fixed when the chunk is made.
 */
package com.didi.speechsynthesizer.data;

/**
 * One piece of synthesized audio. An empty chunk after the last one marks the end of the speech.
 */
public class AudioChunk {

    public final byte[] data;

    public final int size;

    public AudioChunk(byte[] data) {
        this.data = data;
        // The size is taken once, here; a null array fails at this line.
        this.size = data.length;
    }
}
