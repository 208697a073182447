/*
 * Tests a file-based audio player and a track manager under Robolectric. Each test fills an
 * AudioQueue with chunks and starts a FilePlayer, which writes each chunk to a temp file and plays
 * it through a shadowed MediaPlayer on its own thread. The test thread polls with waitFor until
 * the shadow reaches a state, then advances the main looper so the clip finishes and the player
 * moves on. A PlayerListener records every callback as a string, and the assertions check those
 * strings, the media state and the temp files.
 */
package com.didi.speechsynthesizer.player

import android.media.AudioManager
import android.media.AudioTrack
import android.os.Looper
import com.didi.speechsynthesizer.config.PlayerConfig
import com.didi.speechsynthesizer.data.AudioChunk
import com.didi.speechsynthesizer.data.AudioQueue
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class FilePlayerTest {
    /**
     * Synchronized because the player's thread adds events while the test thread adds, reads and
     * clears them.
     */
    private val events = Collections.synchronizedList(mutableListOf<String>())
    private val listener = object : PlayerListener {
        override fun onPlayStart(player: BasePlayer) { events += "start" }
        override fun onPlayPause(player: BasePlayer) { events += "pause" }
        override fun onPlayResume(player: BasePlayer) { events += "resume" }
        override fun onPlayStop(player: BasePlayer) { events += "stop" }
        override fun onPlayError(player: BasePlayer, errorCode: Int) { events += "error $errorCode" }
    }
    /**
     * Reassigned by the create listener each time a MediaPlayer is made, so it always refers to
     * the newest one.
     */
    private lateinit var media: ShadowMediaPlayer

    @Before
    fun setUp() {
        // Every data source reports a 100 ms length and no preparation delay, so a clip ends only
        // when the main looper is advanced 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> media = shadow }
    }

    /**
     * The encoding string goes into the config under PARAM_AUDIO_ENCODING, and the listener above
     * collects the callbacks.
     */
    private fun player(queue: AudioQueue, encoding: String) = FilePlayer(
        RuntimeEnvironment.getApplication(), queue,
        PlayerConfig(AudioManager.STREAM_MUSIC, hashMapOf<String, Any>(PlayerConfig.PARAM_AUDIO_ENCODING to encoding)),
        listener)

    /**
     * Polls every 10 ms for up to five seconds; on timeout, check throws IllegalStateException
     * with the events seen so far.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; events $events" }
            Thread.sleep(10)
        }
    }

    @Test
    fun playsQueuedPcmChunksInTurnThenStopsAtTheEnd() {
        val chunks = listOf(byteArrayOf(1, 2, 3, 4), byteArrayOf(5, 6))
        val queue = AudioQueue()
        chunks.forEach { queue.add(AudioChunk(it)) }
        // An empty chunk follows the data, but the loop below waits only for the two non-empty
        // chunks.
        queue.add(AudioChunk(ByteArray(0)))
        queue.setFinished()
        val player = player(queue, "4")
        player.start()
        val files = mutableListOf<File>()
        for (chunk in chunks) {
            // Checks the state and the file contents together, because STARTED alone could still
            // belong to the previous chunk; with encoding "4" the file holds the chunk wrapped by
            // addCAFHeaderForPCMData.
            waitFor { media.state == State.STARTED && player.tempFile?.readBytes()?.contentEquals(ServerCommonUtility.addCAFHeaderForPCMData(chunk)) == true }
            files += player.tempFile
            // Advancing 100 ms plays the current clip to its end, so the player can take the next
            // chunk.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        waitFor { events.contains("stop") }
        // "resume" comes from start() on this thread, "start" from the player's thread: either first
        assertEquals(listOf("resume", "start", "stop"), events.sorted())
        // After the end, the media player has been released and every temp file has been deleted.
        assertEquals(State.END, media.state)
        assertTrue(files.none { it.exists() })
    }

    @Test
    fun aChunkThatFailsIsReportedAndPlaybackGoesOn() {
        var calls = 0
        // calls counts data sources: the first fails 50 ms in with what=1, extra=0, the second
        // gets no media info, and the rest play normally.
        ShadowMediaPlayer.setMediaInfoProvider {
            when (calls++) {
                0 -> ShadowMediaPlayer.MediaInfo(100, 0).apply { scheduleErrorAtOffset(50, 1, 0) }
                1 -> null // data the player cannot read
                else -> ShadowMediaPlayer.MediaInfo(100, 0)
            }
        }
        val queue = AudioQueue()
        listOf(byteArrayOf(1), byteArrayOf(2), byteArrayOf(3), ByteArray(0)).forEach { queue.add(AudioChunk(it)) }
        queue.setFinished()
        val player = player(queue, "3")
        player.start()
        waitFor { media.state == State.STARTED }
        // 60 ms passes the error at 50 ms but not the clip's 100 ms end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        // Only the third chunk's raw byte 3 can match, because encoding "3" writes chunk bytes
        // unchanged.
        waitFor { media.state == State.STARTED && player.tempFile.readBytes().contentEquals(byteArrayOf(3)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor { events.contains("stop") }
        // Each failing chunk is reported as error 4002, and playback still reaches stop.
        assertEquals(listOf("error 4002", "error 4002", "resume", "start", "stop"), events.sorted())
    }

    @Test
    fun pauseResumeAndStopsReachTheListener() {
        val raw = byteArrayOf(9, 8, 7)
        val queue = AudioQueue().apply { add(AudioChunk(raw)) }
        val player = player(queue, "3")
        player.start()
        waitFor { media.state == State.STARTED }
        // With encoding "3" the temp file is the chunk exactly.
        assertArrayEquals(raw, player.tempFile.readBytes())
        player.pause()
        assertEquals(State.PAUSED, media.state)
        // A second start() resumes the paused MediaPlayer instead of making a new one.
        player.start()
        assertEquals(State.STARTED, media.state)
        player.stop()
        // The first two callbacks come from different threads, so only their set is fixed.
        assertEquals(setOf("resume", "start"), events.take(2).toSet())
        assertEquals(listOf("pause", "resume", "stop"), events.drop(2))

        events.clear()
        // Stopping while the queue is empty and unfinished reports error 4001 between resume and
        // stop.
        player(AudioQueue(), "4").apply { start(); stop() }
        assertEquals(listOf("resume", "error 4001", "stop"), events)

        events.clear()
        // A queue that is already finished and empty stops without ever reporting start, and no
        // temp file is made.
        val ended = player(AudioQueue().apply { setFinished() }, "4")
        ended.start()
        waitFor { events.contains("stop") }
        assertEquals(listOf("resume", "stop"), events)
        assertNull(ended.tempFile)

        // paused before the first chunk is ready: nothing plays until start()
        events.clear()
        val early = AudioQueue()
        val held = player(early, "3")
        held.start()
        held.pause()
        early.add(AudioChunk(raw))
        // Gives the player's thread 200 ms in which it could play the chunk if pause did not hold
        // it.
        Thread.sleep(200)
        assertNull(held.tempFile)
        held.start()
        waitFor { media.state == State.STARTED }
        held.stop()
        assertEquals(listOf("resume", "pause", "resume", "start", "stop"), events)
    }

    @Test
    fun audioTrackManagerPlaysWritesPausesAndStops() {
        val written = ByteArrayOutputStream()
        // Collects the bytes written to any shadow AudioTrack, in write order.
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> written.write(bytes) }
        val manager = AudioTrackManager(AudioManager.STREAM_MUSIC)
        // The track is a private field, read by reflection so its play state can be checked.
        val track = ReflectionHelpers.getField<AudioTrack>(manager, "audioTrack")
        manager.start()
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.playState)
        val pcm = ByteArray(640) { it.toByte() }
        // write returns the count of bytes taken; all 640 are taken and reach the shadow
        // unchanged.
        assertEquals(640, manager.write(pcm))
        assertArrayEquals(pcm, written.toByteArray())
        manager.pause()
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, track.playState)
        manager.stop()
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.playState)
    }
}
