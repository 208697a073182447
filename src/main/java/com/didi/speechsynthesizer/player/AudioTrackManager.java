/*
 * Plays 16 kHz mono 16-bit PCM through a streaming AudioTrack, which the constructor creates once
 * for the given stream type. The start, stop and pause calls act on the track only while it
 * reports STATE_INITIALIZED. The write method pushes raw bytes into the track, one caller at a
 * time.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * AudioTrack模式的音频播放器
 */
public class AudioTrackManager implements PlaybackControl {

    private final int minBufferSize = 6240;
    private int bufferSize;
    private final int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private AudioTrack audioTrack;

    public AudioTrackManager(final int streamType) {
        init(streamType);
    }


    private void init(int streamType) {

        Log.d("AudioTrackManager", "   streamType : " + streamType);
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        SpeechLogger.logD("min buffer size = " + bufferSize);
        // Takes the larger of the device minimum and 6240 bytes. For example, a device minimum of
        // 1280 gives 6240, which is then doubled to 12480.
        bufferSize = minBufferSize < bufferSize ? bufferSize : minBufferSize;
        SpeechLogger.logV("buffer size = " + bufferSize);
        bufferSize *= 2;
        // In MODE_STREAM the audio is supplied later through write, not loaded at construction.
        audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackPositionUpdateListener(new PositionListener(this));
    }

    @Override
    public void start() {
        // Does nothing when the track is already playing, so calling start more than once has no
        // effect.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED &&
                audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }
    }

    @Override
    public void stop() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
    }

    @Override
    public void pause() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    /**
     * Returns the result of AudioTrack.write, or 0 when there is no track or the write throws. It
     * is synchronized so that concurrent callers don't interleave their buffers.
     */
    public synchronized int write(byte[] audioRaw) {
        try {
            if (audioTrack != null) {
                return audioTrack.write(audioRaw, 0, audioRaw.length);
            }
        } catch (Exception e){
            return 0;
        }
        return 0;
    }

    AudioTrack.OnPlaybackPositionUpdateListener positionListener;
}
