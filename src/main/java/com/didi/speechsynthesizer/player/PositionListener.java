/*
 * Logs the track's playback head position whenever AudioTrack reports a marker or a periodic
 * update.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * Playback position reports of an {@link AudioTrackManager}'s track, logged.
 */
class PositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    final AudioTrackManager manager;

    PositionListener(AudioTrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        // The head position is counted in frames, as AudioTrack reports it.
        SpeechLogger.logV("marker reached at " + track.getPlaybackHeadPosition());
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        SpeechLogger.logV("playback position " + track.getPlaybackHeadPosition());
    }
}
