package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class ErrorListener implements MediaPlayer.OnErrorListener {
	
	final FilePlayer player;
	
	ErrorListener(FilePlayer player) {
		this.player = player;
	}
	

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		SpeechLogger.logE("mediaPaly  is error=="+what);
		// Handled here, so the completion listener does not also fire.
		player.onChunkError();
		return true;
	}
}
