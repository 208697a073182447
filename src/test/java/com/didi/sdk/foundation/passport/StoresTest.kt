/*
 * Reads and clears driver data through two singleton stores backed by SharedPreferences, using the
 * files driverInfo and imconfig. The singletons and ImConfigStore's cached uid and phone are
 * static, so they would carry over between tests. They are reset by reflection before and after
 * each test, and once mid-test, so each getInstance builds a fresh store over the current
 * application's preferences.
 */
package com.didi.sdk.foundation.passport

import android.content.Context
import com.didi.sdk.foundation.passport.store.DriverInfoStore
import com.didi.sdk.foundation.passport.store.ImConfigStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StoresTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** The stores are singletons that would outlive this test's application. */
    @Before
    @After
    fun resetSingletons() {
        for ((type, field, value) in listOf(Triple(DriverInfoStore::class.java, "instance", null),
            Triple(ImConfigStore::class.java, "instance", null), Triple(ImConfigStore::class.java, "cachedUid", 0L),
            Triple(ImConfigStore::class.java, "cachedDriverPhone", null))) {
            // The fields are static, so set takes a null receiver, and isAccessible lets private
            // fields be written.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
    }

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun driverInfoStoreReadsAndClears() {
        prefs("driverInfo").edit().putString("car_type", "SUV").putInt("driver_role", 5).commit()
        val store = DriverInfoStore.getInstance(context)
        assertEquals("SUV", store.carType)
        assertEquals(5, store.driverRole)
        // Clearing empties the whole file, and driverRole then falls back to its default of 2.
        store.clearDriverInfo()
        assertTrue(prefs("driverInfo").all.isEmpty())
        assertEquals(2, store.driverRole)
    }

    @Test
    fun imConfigStoreReadsPhoneAndUid() {
        prefs("imconfig").edit().putString("driver_phone", "13800000000").putString("new_driver_id", "123").commit()
        val store = ImConfigStore.getInstance(context)
        assertEquals("13800000000", store.driverPhone)
        // uid parses new_driver_id as a long, while driverId returns the raw string.
        assertEquals(123L, store.uid)
        assertEquals("123", store.driverId)

        // Resetting drops the cached uid so the new value is read.
        resetSingletons()
        prefs("imconfig").edit().putString("new_driver_id", "abc").commit()
        // A non-numeric id gives 0 and logs the parse failure on the DriverLog tag.
        assertEquals(0L, ImConfigStore.getInstance(context).uid)
        assertTrue(ShadowLog.getLogsForTag("DriverLog").any { it.msg.startsWith("uid parse long has exception") })
    }
}
