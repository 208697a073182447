/*
 * Holds the stream type and parameter map passed to the constructor. The map is kept as given, not
 * copied.
 */
package com.didi.speechsynthesizer.config;

import java.util.Map;

/**
 * How a player plays: the audio stream type and the synthesis parameters.
 */
public class PlayerConfig {

    /**
     * The key FilePlayer reads the audio encoding of the chunks under: "3" is an encoded audio
     * file played as it is; any other value is 16 kHz mono 16-bit PCM, which gets a CAF header.
     */
    public static final String PARAM_AUDIO_ENCODING = "";

    private final int streamType;

    /**
     * Parameters keyed by name, such as PARAM_AUDIO_ENCODING, with untyped values that the players
     * read.
     */
    private final Map<String, Object> params;

    public PlayerConfig(int streamType, Map<String, Object> params) {
        this.streamType = streamType;
        this.params = params;
    }

    public int getStreamType() {
        return streamType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
