/*
 * Checks AudioRecordConfig parsing, which behaves differently by thread. Off the main thread,
 * valid JSON is parsed, an empty string throws NullPointerException and malformed JSON gives null.
 * On the main thread the call throws IllegalStateException. The file also checks the deny-duration
 * helper and the LocationInfo builder's defaults.
 */
package com.didi.sdk.foundation.permission.model

import android.content.res.Resources
import android.graphics.Rect
import android.view.Gravity
import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig
import com.didi.sdk.business.api.RecordServiceProvider.LocationProvider.LocationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AudioRecordConfigTest {

    /**
     * Runs block on a new single thread and waits for it; an exception thrown there comes back
     * wrapped in ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun parsedOffTheMainThreadGivesTheDenyDuration() {
        val config = offMain { AudioRecordConfig.fromJson("""{"max_retry":3,"microphone_no_response_time":60}""") }
        assertEquals(3, config.maxUploadRetry)
        // microphone_no_response_time is given in seconds and kept in milliseconds, 60 to 60000,
        // which is also the deny duration.
        assertEquals(60000, config.grantPermissionTimeout)
        assertEquals(60000L, config.getMaxPermisDenyDuration())
        // A null config falls back to 180000 ms.
        assertEquals(180000L, (null as AudioRecordConfig?).getMaxPermisDenyDuration())
    }

    @Test
    fun mainThreadEmptyAndMalformedInput() {
        assertThrows(IllegalStateException::class.java) { AudioRecordConfig.fromJson("{}") }
        val empty = assertThrows(ExecutionException::class.java) { offMain { AudioRecordConfig.fromJson("") } }
        assertTrue(empty.cause is NullPointerException)
        assertNull(offMain { AudioRecordConfig.fromJson("{\"max_retry\":") })
    }

    @Test
    fun locationInfoBuilds() {
        val region = Rect(0, 0, 100, 200)
        val info = LocationInfo.Builder().setOffset(10, 20).setActiveRegion(region).build()
        // setOffset without a mode gives MODE_DEFAULT, and the gravity defaults to bottom and end.
        assertEquals(listOf(Gravity.BOTTOM or Gravity.END, 10, 20, LocationInfo.MODE_DEFAULT),
            listOf(info.gravity, info.offsetX, info.offsetY, info.mode))
        assertSame(region, info.activeRegion)
        val none = LocationInfo.Builder().setOffset(1, 2, LocationInfo.MODE_NONE).setDefaultActiveRegion().build()
        assertEquals(LocationInfo.MODE_NONE, none.mode)
        // The default active region spans the system display's width.
        assertEquals(Resources.getSystem().displayMetrics.widthPixels, none.activeRegion.width())
    }
}
