/*
 * Builds a CAF file in memory from raw PCM: the file header and format chunk come first, then a
 * data chunk holding the samples.
 */
package com.didi.speechsynthesizer.publicutility;

import java.nio.ByteBuffer;

/**
 * Helpers for audio from the synthesis server.
 */
public final class ServerCommonUtility {

    private static final double SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_CHANNEL = 16;
    /** kCAFLinearPCMFormatFlagIsLittleEndian: the server's PCM is little-endian. */
    private static final int FLAG_LITTLE_ENDIAN = 2;
    /** File header (8), 'desc' chunk (12 + 32), 'data' chunk header (12) and its edit count (4). */
    private static final int HEADER_SIZE = 68;

    private ServerCommonUtility() {
    }

    /**
     * Wraps 16 kHz mono 16-bit PCM in a CAF file (big-endian headers) so MediaPlayer can play it.
     */
    public static byte[] addCAFHeaderForPCMData(byte[] pcm) {
        // One second of audio is 32000 bytes (16000 samples × 2 bytes), which gives a 32068-byte
        // array. ByteBuffer writes big-endian by default.
        ByteBuffer out = ByteBuffer.allocate(HEADER_SIZE + pcm.length);
        out.put(new byte[]{'c', 'a', 'f', 'f'}).putShort((short) 1).putShort((short) 0);
        // The body of the format chunk is 32 bytes: the sample rate (8 bytes) and six 4-byte
        // fields.
        out.put(new byte[]{'d', 'e', 's', 'c'}).putLong(32);
        out.putDouble(SAMPLE_RATE);
        out.put(new byte[]{'l', 'p', 'c', 'm'});
        out.putInt(FLAG_LITTLE_ENDIAN);
        out.putInt(CHANNELS * BITS_PER_CHANNEL / 8); // bytes per packet
        out.putInt(1); // frames per packet
        out.putInt(CHANNELS);
        out.putInt(BITS_PER_CHANNEL);
        // The data chunk size includes the 4-byte edit count that comes before the samples, so
        // 32000 bytes of PCM give 32004.
        out.put(new byte[]{'d', 'a', 't', 'a'}).putLong(pcm.length + 4L);
        out.putInt(0); // edit count
        out.put(pcm);
        return out.array();
    }
}
