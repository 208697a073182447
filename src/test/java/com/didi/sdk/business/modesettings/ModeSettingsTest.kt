/*
 * Exercises the mode-settings pieces: the destination view's presenter and distance filter, the
 * status bar helpers, the API name constants and the tracking helper.
 * DestPresenter.PREFER_DISTANCE is shared static state that building a DestSettingView sets, to
 * 3000 by default and from the stored toggle JSON when one is present. Because of this, views must
 * be built before the value is read. The filter shows an explanatory dialog for a distance within
 * that limit. The presenter takes a POI only from a result that has request code 1001, RESULT_OK
 * and a POI extra.
 */
package com.didi.sdk.business.modesettings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.modesettings.dest.DestPresenter
import com.didi.sdk.business.modesettings.dest.DestSettingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ModeSettingsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun destViewFiltersNearPlacesAndTakesPickedPoi() {
        val view = DestSettingView(activity)
        // Building the view above is what set this default.
        assertEquals(3000f, DestPresenter.PREFER_DISTANCE)
        val filter = DestPresenter.Companion.DistanceFilter()
        // 3000 equals the limit, so the filter accepts it and shows the dialog; the limit reaches
        // the message as 3.0, which is 3000 divided by 1000 to one decimal.
        assertTrue(filter.onFilterDistance(activity, 3000, 0))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.setting_mode_prefer_distant_order_desc, "3.0"), shadowOf(dialog).message)
        assertEquals(activity.getString(R.string.i_know), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        dialog.dismiss()
        // One unit past the limit is rejected and, as the next assertion shows, opens no new
        // dialog.
        assertFalse(filter.onFilterDistance(activity, 3001, 0))
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())

        val poi = MapServiceProvider.Poi("Airport T3", "Terminal 3", 40.0, 116.6)
        val withPoi = Intent().putExtra(MapServiceProvider.EXTRA_POI, poi)
        // A wrong request code, a cancelled result, an intent without the POI extra and a null
        // intent are each ignored, so the text stays empty.
        view.presenter.onActivityResult(1002, Activity.RESULT_OK, withPoi)
        view.presenter.onActivityResult(1001, Activity.RESULT_CANCELED, withPoi)
        view.presenter.onActivityResult(1001, Activity.RESULT_OK, Intent())
        view.presenter.onActivityResult(1001, Activity.RESULT_OK, null)
        assertEquals("", view.text.toString())
        // Only this combination copies the POI's first field into the view.
        view.presenter.onActivityResult(1001, Activity.RESULT_OK, withPoi)
        assertEquals("Airport T3", view.text.toString())
    }

    @Test
    fun preferDistanceComesFromToggle() {
        // The toggle is read from the apollo preferences file; allow true with params.distance
        // 5000 makes the next view set the limit to 5000.
        activity.getSharedPreferences("apollo", 0).edit().putString(
            ModeSettingsConstants.DRIVER_ORDER_SETTINGS_PREFER_DISTANCE,
            """{"allow":true,"params":{"distance":5000}}""").commit()
        DestSettingView(activity)
        assertEquals(5000f, DestPresenter.PREFER_DISTANCE)
    }

    @Test
    fun constantsAndTracking() {
        val decor = activity.window.decorView
        // Adjusting paints the status bar white with the light-status-bar flag set; restoring
        // makes it transparent and clears that flag.
        ModeSettingsConstants.adjustStatusBarStyle(activity)
        assertEquals(Color.WHITE, activity.window.statusBarColor)
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        ModeSettingsConstants.restoreStatusBarStyle(activity)
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        assertEquals("dGetListenMode/index", ModeSettingsConstants.getGetApiName())
        assertEquals("dSetListenMode/index", ModeSettingsConstants.getSetApiName())
        assertEquals(activity.getString(R.string.mode_settings_api_url), ModeSettingsConstants.getApiUrl())

        // Each tracking call logs one EventTracker line, made of the event name and then its
        // parameters. The helpers add page=mode_settings where the expected output shows it, and
        // the save call writes its map as JSON.
        ModeSettingsOmegaUtil.trackPageShown(ModeSettingsOmegaUtil.PAGE_TYPE_MODE_SETTINGS)
        ModeSettingsOmegaUtil.kf_orderFilter_save_ck(mapOf("mode" to 3))
        ModeSettingsOmegaUtil.kf_orderFilter_switch_ck("dest", "1")
        ModeSettingsOmegaUtil.kf_orderfilter_routeplan_ck("2")
        assertEquals(listOf(
            "page mode_settings",
            "hh_orderfilter_save_ck {page=mode_settings, submit_setting={\"mode\":3}}",
            "hh_orderfilter_switch_ck {page=mode_settings, switch_id=dest, switch_type=1}",
            "hh_orderfilter_routeplan_ck {value=2}"
        ), ShadowLog.getLogsForTag("EventTracker").map { it.msg })
    }
}
