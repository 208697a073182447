/*
 * Checks the car-status dialog path under Robolectric. A dialog built from DialogInfo is shown
 * through the dialog service, and clicking one of its buttons opens that button's URL, tells the
 * click listener and the event tracker, and dismisses the dialog. The second case builds
 * AlertDialogListener directly with no button info, so cancel and submit only dismiss through the
 * DialogController. In that case neither the tracker nor an activity start is reached, and tracker
 * output is read back from the EventTracker log tag.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.didi.sdk.business.api.DialogServiceHelper
import com.didi.sdk.business.api.DialogServiceProvider.DialogButtonClickListener
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.OnButtonClickListener
import com.didi.sdk.business.view.dialog.DialogController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AlertDialogListenerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Builds a button whose text and track event name carry its type, so type 1 gives text b1 and
     * event ev1, while the URL is given per call.
     */
    private fun button(type: Int, url: String) = DialogInfo.DialogButtonInfo.Builder()
        .type(type).text("b$type").url(url).trackEvent(DialogInfo.TrackEvent("ev$type")).build()

    @Test
    fun buttonWithUrlOpensItTellsTrackerAndDismisses() {
        val clicked = mutableListOf<Int>()
        val info = DialogInfo.Builder().message("car status")
            .button(button(1, "https://host.example/cancel"))
            .button(button(2, "https://host.example/submit"))
            .setOnButtonClickListener(object : OnButtonClickListener {
                override fun onClick(buttonType: Int, dialogId: Int, key: String?) {
                    clicked += buttonType
                }
            }).build()
        // Negative maps to the button of type 1 and positive to type 2, as the expected URLs and
        // the clicked list show; a fresh dialog is shown on each pass because the previous click
        // dismissed the last one.
        for ((which, path) in listOf(AlertDialog.BUTTON_NEGATIVE to "cancel", AlertDialog.BUTTON_POSITIVE to "submit")) {
            assertNotNull(DialogServiceHelper.getDialogService().showDialog(activity, info))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            dialog.getButton(which).performClick()
            // Idles the main looper so any work the click posted has run before the started
            // activity and the dialog state are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("https://host.example/$path", shadowOf(activity).nextStartedActivity.dataString)
            assertFalse(dialog.isShowing)
        }
        // The listener heard the clicks in loop order, cancel first and then submit.
        assertEquals(listOf(1, 2), clicked)
        // Each tracked event is logged as its name followed by its parameter map, which is empty
        // here, giving ev1 {}.
        assertEquals(listOf("ev1 {}", "ev2 {}"), ShadowLog.getLogsForTag("EventTracker").map { it.msg })
    }

    @Test
    fun withoutButtonInfoOnlyDismisses() {
        var dismissed = 0
        var told = 0
        val tracker = object : DialogButtonClickListener {
            override fun onCancelClick(dialogId: Int?, key: String?, event: DialogInfo.TrackEvent?) { told++ }
            override fun onSubmitClick(dialogId: Int?, key: String?, event: DialogInfo.TrackEvent?) { told++ }
        }
        // The first and last arguments are null, and in that case each of cancel and submit calls
        // dismiss once and reaches nothing else, as the counters below check.
        val listener = AlertDialogListener(null, tracker, activity, object : DialogController {
            override fun dismiss() { dismissed++ }
        }, null)
        listener.cancel()
        listener.submit()
        assertEquals(2, dismissed)
        assertEquals(0, told)
        // No activity was started, so no button URL was opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
