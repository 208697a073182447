/*
 * Plays synthesized audio one chunk at a time with MediaPlayer, writing each chunk to its own temp
 * file in the cache directory. The first start launches a HandlerThread whose handler runs a
 * two-message loop. Message 0 polls the AudioQueue every 20 ms until data arrives or the queue is
 * finished. Message 2 takes one chunk, adds a CAF header to PCM when needed, then prepares and
 * starts it. A failed chunk reports code 4002 and sends message 0 to carry on, while the shared
 * lock keeps writeAndPlay from starting a chunk once stop has set stopped.
 */
package com.didi.speechsynthesizer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.data.AudioQueue;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件播放器， 文件播放器将合成的音频存为临时文件，并使用Android系统自带的{@link MediaPlayer}
 */
public class FilePlayer extends BasePlayer {

    private MediaPlayer mediaPlayer;

    private Handler handler;

    /**
     * Holds the absolute value of the size field of the chunk most recently taken by message 2.
     */
    int lastChunkSize;

    int count = 0;

    /**
     * An empty array used only as the monitor that writeAndPlay and stop share.
     */
    private byte[] lock;

    @Override
    public void start() {
        // The first call creates the thread. The handler exists only once the thread's looper is
        // ready, and at that point message 0 starts the loop.
        if (!started) {
            playerThread = new PlayerThread("MediaPlayerThread");
            stopped = false;
            started = true;
            playerThread.start();
        } else {
            // Later calls resume playback. A prepared MediaPlayer continues the current chunk;
            // otherwise message 2 fetches the next one.
            paused = false;
            if (prepared) {
                mediaPlayer.start();
            } else {
                sendMessage(2);
            }
        }
        // This fires on the first start as well, not only on a resume.
        listener.onPlayResume(this);
    }

    @Override
    protected void pause(boolean isPause) {
        // While paused, message 2 returns at once and message 0 schedules nothing. The loop stays
        // halted until start sends message 2 or resumes the MediaPlayer.
        this.paused = isPause;
        if (prepared) {
            mediaPlayer.pause();
        }
        listener.onPlayPause(this);
    }

    private PlayerThread playerThread;

    class PlayerThread extends HandlerThread {
        public PlayerThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Created on the new thread, so handleMessage runs there. Until this point sendMessage
            // does nothing.
            handler = new PlayerHandler(this.getLooper());
            sendMessage(0);
        }

        class PlayerHandler extends Handler {

            PlayerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                FilePlayer player = FilePlayer.this;
                switch (msg.what) {
                case 0:
                    // 检查是否有数据可播放
                    if (player.dataSource.hasData()) {
                        // When data is present but the player is paused or stopped, no message is
                        // sent and the loop ends here.
                        if (!player.stopped && !player.paused) {
                            // Leaving the waiting state reports onPlayResume once per wait.
                            if (player.waitingForData) {
                                player.listener.onPlayResume(player);
                                player.waitingForData = false;
                            }
                            player.sendMessage(2);
                        }
                    } else {
                        // no data, wait for event
                        if (player.dataSource.isFinished()) {
                            SpeechLogger.logD("no more data");
                            // The queue ended before any chunk started. Passing overflow=true
                            // suppresses error 4001 in stop, while onPlayStop still fires.
                            if (!player.playbackStarted && player.started) {
                                // ended but not playback
                                player.stop(true, true);
                            }
                        } else {
                            try {
                                // Sleeping blocks the handler thread, so this branch polls roughly
                                // every 20 ms.
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                SpeechLogger.logD("cancel wait package");
                            }
                            // onPlayPause is reported once, when playback had begun and the queue
                            // then ran dry.
                            if (player.playbackStarted && !player.waitingForData) {
                                player.waitingForData = true;
                                player.listener.onPlayPause(player);
                            }
                            SpeechLogger.logV("wait for new data...");
                            player.sendMessage(0);
                        }
                    }
                    break;
                case 2:
                    // 播放下一段数据
                    if (player.paused) {
                        break;
                    }
                    if (player.dataSource.hasData()) {
                        AudioChunk chunk = player.dataSource.poll();
                        player.lastChunkSize = Math.abs(chunk.size);
                        byte[] buffer = chunk.data;
                        if (player.dataSource.isFinished()) {
                            SpeechLogger.logD("all data enqueued");

                            // last chunk is empty, stop the player
                            if (buffer.length == 0) {
                                player.stop(false, true);
                                break;
                            }
                        }
                        if (buffer.length > 0) {
                            // If this config parameter is "3", the chunk bytes are played
                            // unchanged. Any other value treats them as PCM and prepends a CAF
                            // header.
                            if (((String) (player.config.getParams().get(""))).equals("3")) {
                                player.playBytes(buffer);
                            } else {
                                player.playPcm(buffer);
                            }
                            SpeechLogger.logD("player playing");
                        }
                    } else {
                        player.sendMessage(0);
                    }
                // Case 2 falls through to this branch, which only breaks.
                default:
                    break;

                }
                super.handleMessage(msg);
            }
        }
    }
    private Context context;

    public FilePlayer(Context context, AudioQueue dataSource, PlayerConfig config, PlayerListener listener) {

        // Keeps the application context, so the player doesn't hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.dataSource = dataSource;
        this.config = config;
        this.listener = listener;
        initMediaPlayer();
        lock = new byte[0];
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }

    /**
     * 直接播放二进制的音频数据
     *
     * @param bytes 音频源
     */
    private void playBytes(byte[] bytes) {
        writeAndPlay(bytes, "");
    }

    /**
     * 为pcm数据添加caf头后播放
     *
     * @param bytes pcm数据源
     */
    final void playPcm(byte[] bytes) {
        writeAndPlay(ServerCommonUtility.addCAFHeaderForPCMData(bytes), "");
    }

    private void writeAndPlay(byte[] bytes, String suffix) {
        FileOutputStream fOut = null;
        FileInputStream fs = null;
        try {
            // Only one temp file exists at a time: the previous chunk's file is removed before the
            // next one is created.
            if (tempFile != null) {
                tempFile.delete();
            }
            tempFile = File.createTempFile("didi_speech", suffix, context.getCacheDir());
            tempFile.deleteOnExit();
            fOut = new FileOutputStream(tempFile);
            fOut.write(bytes);  //io exception
            fOut.close();
            // onPlayStart fires before playback begins, and again for each chunk until one
            // actually starts.
            if (!playbackStarted) {
                listener.onPlayStart(this);
            }
            synchronized (lock) {
                // stop sets stopped while holding this same lock. A chunk written during a stop is
                // therefore never started, and the MediaPlayer that stop releases is not touched.
                if (stopped) {
                    SpeechLogger.logD("player has stopped by user");
                    return;
                }
                mediaPlayer.reset();
                fs = new FileInputStream(tempFile);
                // The player is given the file descriptor, so the stream can be closed right after
                // this call.
                mediaPlayer.setDataSource(fs.getFD());  // illegal state & io exception
                fs.close();

                mediaPlayer.setAudioStreamType(config.getStreamType());

                // Prepares synchronously on the handler thread. Setting prepared lets start and
                // pause act on the MediaPlayer directly.
                mediaPlayer.prepare(); //illegal state & io exception
                prepared = true;
                mediaPlayer.start(); //IllegalStateException
                if (!playbackStarted) {
                    playbackStarted = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            onChunkError();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onChunkError();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onChunkError();
        } catch (Exception e) {
            // Every failure reports through onChunkError and moves on to the next chunk instead of
            // ending playback.
            e.printStackTrace();
            onChunkError();
        } finally {
            // Closes the streams again in case an exception skipped the inline close calls;
            // closing twice has no further effect.
            if (fOut != null) {
                try {
                    fOut.close(); //io
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close(); //io
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A chunk could not be played: the listener hears of it and playback goes on with the next one.
     */
    void onChunkError() {
        // ErrorListener also reaches this method. Message 0 restarts the polling loop, which plays
        // the next queued chunk if there is one.
        listener.onPlayError(this, 4002);
        sendMessage(0);
    }

    File tempFile;

    boolean prepared = false;

    /**
     * 请不要直接来调用此方法
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void stop(boolean overflow, boolean userCall) {
        SpeechLogger.logD("player will stop");
        // Error 4001 is reported only when stop is a user call made after start but before any
        // chunk played, and not on the overflow path.
        if (!playbackStarted && userCall && !overflow && started) {
        	this.listener.onPlayError(this, 4001);
        }
        synchronized (lock) {
        	// The flags are reset under the lock, so a writeAndPlay already under way either
        	// finishes starting first or sees stopped and returns.
        	stopped = true;
            prepared = false;
            paused = false;
            waitingForData = false;
            if (playbackStarted) {
                playbackStarted = false;
                // MediaPlayer.stop is called only once a chunk has actually started.
                mediaPlayer.stop();
            }
        }
        // The release happens outside the lock. writeAndPlay won't use the player afterwards,
        // because stopped is already true.
        releaseMediaPlayer();
        if (tempFile != null) {
            tempFile.delete();
        }
        SpeechLogger.logV(" player released");
        try {
			if (playerThread != null) {
				// Quitting the looper and clearing pending messages stops the message 0/2 loop
				// from running after stop.
				playerThread.quit();
				playerThread = null;
			}
			if (handler != null) 
				handler.removeCallbacksAndMessages(null);
			
        }catch(Exception e) {
        	e.printStackTrace();
        }
        	
        
        // onPlayStop fires only when a running player is stopped with userCall set.
        if (started) {
            started = false;
            if (userCall) {
                this.listener.onPlayStop(this);
            }
        }
    }

    /**
     * 发送消息给handler
     *
     * @param action 消息类型
     */
    public void sendMessage(int action) {
        // The handler is null until the thread's looper is ready, so calls made before then are
        // dropped.
        if (handler != null) {
            handler.sendEmptyMessage(action);
        }
    }
}
