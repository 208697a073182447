/*
 * Runs the permission request flows of the camera, phone info, record, location and storage
 * singletons against a FragmentActivity. Each request asks the system, and answer() plays the
 * system's reply. On denial a dialog offers either to give up or to ask again. Callbacks are
 * recorded in heard as their kind and requestCode, and tracking lines are read from the
 * EventTracker log. Requests reach the system only after the main looper idles, so the helpers
 * idle around each step.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {

    private lateinit var activity: FragmentActivity
    private val heard = mutableListOf<String>()
    /**
     * Records each callback as its kind and the permission's requestCode, such as granted 3, so
     * order and count can be asserted.
     */
    private val callback = object : RequestCallback {
        override fun onPermissionGranted(permission: Permission) { heard += "granted ${permission.requestCode}" }
        override fun onPermissionDenied(permission: Permission) { heard += "denied ${permission.requestCode}" }
        override fun onResult(permission: Permission) { heard += "result ${permission.requestCode}" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun lastRequest() = shadowOf(activity).lastRequestedPermission

    /** The system answers the last request. */
    private fun answer(granted: Boolean) {
        idle()
        val request = lastRequest()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    private fun click(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }

    private fun events() = ShadowLog.getLogsForTag("EventTracker").map { it.msg }

    @Test
    fun cameraGrantDenyAndTheExplanationButtons() {
        val camera = CameraPermission.get()
        // Every camera scene reports with requestCode 3.
        camera.request(activity, camera.onFaceVerify, callback)
        answer(true)
        assertEquals(listOf("granted 3"), heard)

        camera.request(activity, camera.onH5TakePic, callback)
        answer(false)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.not_open), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        assertEquals(activity.getString(R.string.go_open), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // Not open gives up, so the callback hears result rather than denied.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf("granted 3", "result 3"), heard)

        camera.request(activity, camera.onScanCode, callback)
        answer(false)
        val denied = lastRequest()
        // Go open asks again, so a new request object is recorded, again for the camera.
        click(AlertDialog.BUTTON_POSITIVE)
        assertNotSame(denied, lastRequest())
        assertEquals(Manifest.permission.CAMERA, lastRequest().requestedPermissions[0])
    }

    @Test
    fun phoneInfoShowsDescriptionThenDenialDialog() {
        val phone = PhoneInfoPermission.get()
        phone.request(activity, phone.onH5Take, callback)
        idle()
        // Phone info shows a description dialog before the system is asked.
        assertEquals("设备权限使用说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        answer(false)
        // Denial reports denied with requestCode 6, then shows a dialog whose title and message
        // come from the phone strings.
        assertEquals(listOf("denied 6"), heard)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default), dialog.title)
        assertEquals(activity.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title), dialog.message)
        val denied = lastRequest()
        click(AlertDialog.BUTTON_POSITIVE)
        assertNotSame(denied, lastRequest())
    }

    @Test
    fun recordDenyFullRecordSetAndCancel() {
        val record = RecordPermission.get()
        // In the record flow each dialog button logs event 12 with a type, 4 for asking again and
        // 3 for giving up, and both buttons report result 4.
        record.request(activity, RecordAudioPermission(), callback)
        answer(false)
        var denied = lastRequest()
        click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(events().contains("12 {type=4}"))
        assertEquals(listOf("result 4"), heard)
        assertNotSame(denied, lastRequest())

        answer(false)
        denied = lastRequest()
        click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(events().contains("12 {type=3}"))
        assertEquals(listOf("result 4", "result 4"), heard)
        // Giving up makes no new request, so the last request is the same object.
        assertSame(denied, lastRequest())
    }

    @Test
    fun locationAndStorageThroughTheirCheckers() {
        // Because the permission is already granted, the home-page request reports granted 1 at
        // once, without idling.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LocationPermission.get().request(activity, LocationHomePagePermission(), callback)
        assertEquals(listOf("granted 1"), heard)

        // The start-off scene reports denied with requestCode 2; it logs event 7 type 4 when
        // asking again but event 6 type 3 when giving up.
        LocationPermission.get().request(activity, LocationOnStartOffPermission(), callback)
        answer(false)
        val denied = lastRequest()
        click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(events().contains("7 {type=4}"))
        assertNotSame(denied, lastRequest())
        answer(false)
        click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(events().contains("6 {type=3}"))
        assertEquals(listOf("granted 1", "denied 2", "denied 2"), heard)

        // Giving up on storage reports result 5.
        SdCardPermission.get().request(activity, SdCardScanQrCodePermission(), callback)
        answer(false)
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("result 5", heard.last())
    }
}
