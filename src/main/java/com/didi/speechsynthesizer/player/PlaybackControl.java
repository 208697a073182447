/*
 * Start, stop and pause controls, which AudioTrackManager implements.
 */
package com.didi.speechsynthesizer.player;

public interface PlaybackControl {

	public void start();

	public void stop();

	public void pause();
}
