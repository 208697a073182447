/*
 * Tests the values read from remote toggles. Each toggle is stored in the "apollo" shared
 * preferences as JSON, with an "allow" flag and optional "params". ApolloUtils,
 * LocationReportFlavor and MarketPopupUtil each read a toggle and fall back to a fixed default
 * when it is missing or off. The business type comes from DriverInfoStore, which reads the
 * "driverInfo" preferences.
 */
package com.peltelin.driver.util

import com.didi.business.location_report.LocationReportFlavor
import com.didi.sdk.business.api.popup.MarketPopupUtil
import com.didi.sdk.foundation.passport.store.DriverInfoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RemoteTogglesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes a toggle's JSON under its name; commit makes it visible before the next read.
     */
    private fun toggle(name: String, json: String) =
        app.getSharedPreferences("apollo", 0).edit().putString(name, json).commit()

    @Test
    fun valuesFollowTogglesAndDefaultsWhenOff() {
        // The store is a process-wide singleton; drop one left by another test's application.
        ReflectionHelpers.setStaticField(DriverInfoStore::class.java, "instance", null)
        assertFalse(ApolloUtils.getApolloToggle(ApolloUtils.UPDATE_APOLLO))
        // With no toggles set, the defaults are an empty source, 500 points per upload, no age
        // limit (Int.MAX_VALUE) and no business type.
        assertEquals("", MarketPopupUtil.getSourceTxt("server"))
        assertEquals(500, LocationReportFlavor.getPointCountForEachUpload())
        assertEquals(Int.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds())
        assertNull(LocationReportFlavor.getBizType())

        toggle(ApolloUtils.UPDATE_APOLLO, """{"allow":true}""")
        // The upload count comes from params.upload_max and the location age from
        // params.loc_age_v2.
        toggle("driver_upload_location_max_number", """{"allow":true,"params":{"upload_max":20}}""")
        toggle("hhdriver_location_report_validate", """{"allow":true,"params":{"loc_age_v2":30}}""")
        // The business type is read from the driver info preferences, not from a toggle.
        app.getSharedPreferences("driverInfo", 0).edit().putInt(DriverInfoStore.DRIVER_BUSINESS_ID_KEY, 260).commit()
        assertTrue(ApolloUtils.getApolloToggle(ApolloUtils.UPDATE_APOLLO))
        assertEquals(20, LocationReportFlavor.getPointCountForEachUpload())
        assertEquals(30, LocationReportFlavor.getMaxLocAgeInSeconds())
        assertEquals(260, LocationReportFlavor.getBizType())
    }

    @Test
    fun marketPopupSource() {
        // Without use_service, zx_act_main_part is returned even when a server value is given.
        toggle("kfdriver_pop_source_config", """{"allow":true,"params":{"zx_act_main_part":"main"}}""")
        assertEquals("main", MarketPopupUtil.getSourceTxt("server"))
        // With use_service 1, a non-empty server value wins; an empty or null one falls back to
        // zx_act_main_part.
        toggle("kfdriver_pop_source_config", """{"allow":true,"params":{"use_service":1,"zx_act_main_part":"main"}}""")
        assertEquals("server", MarketPopupUtil.getSourceTxt("server"))
        assertEquals("main", MarketPopupUtil.getSourceTxt(""))
        assertEquals("main", MarketPopupUtil.getSourceTxt(null))
    }
}
