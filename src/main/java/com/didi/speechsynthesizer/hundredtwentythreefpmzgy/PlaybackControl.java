package com.didi.speechsynthesizer.hundredtwentythreefpmzgy;

public interface PlaybackControl {

	public void start();

	public void stop();

	public void pause();
}
