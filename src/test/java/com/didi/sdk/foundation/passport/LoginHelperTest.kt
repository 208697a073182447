/*
 * Walks LoginHelper through the login page. A phone set beforehand pre-fills OneLoginActivity,
 * confirming the page logs in, logout logs out, and starting login again opens the same page. The
 * second case checks the phone and password update flows, whose caller-supplied callback hears the
 * page only when it is confirmed. Login state and phone live in the store that LoginHelper and
 * LoginApi share.
 */
package com.didi.sdk.foundation.passport

import android.app.Activity
import android.content.Intent
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper
import com.didi.unifylogin.api.LoginApi
import com.didi.unifylogin.entrance.OneLoginActivity
import com.didi.unifylogin.store.LoginStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginHelperTest {

    /**
     * Starts made without an activity are recorded on the application, so the next started intent
     * is read from there.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun loginPageLogsInAndLogoutLogsOut() {
        assertFalse(LoginHelper.isLoggedIn())
        assertEquals(LoginStore.STATE_LOGGED_OUT, LoginHelper.getLoginState())
        LoginHelper.setPhoneIfNotEmpty("13800000000")
        // An empty phone is ignored, so the input still shows the earlier number.
        LoginHelper.setPhoneIfNotEmpty("")
        // With a null activity the page is started from the application, where started() finds it.
        LoginHelper.startLogin(null)
        val intent = started()
        assertEquals(LoginHelper.getOneLoginActivityName(), intent.component?.className)
        val page = Robolectric.buildActivity(OneLoginActivity::class.java, intent).setup().get()
        assertEquals("13800000000", page.input.text.toString())
        page.confirm.performClick()
        assertTrue(LoginHelper.isLoggedIn())
        assertEquals(LoginStore.STATE_LOGGED_IN, LoginHelper.getLoginState())

        // setPhone writes straight to the store that LoginApi reads.
        LoginHelper.setPhone("13900000000")
        assertEquals("13900000000", LoginApi.getStoreApi().getPhone())
        LoginHelper.logout()
        assertFalse(LoginHelper.isLoggedIn())
        LoginHelper.startLoginSafely(null)
        assertEquals(OneLoginActivity::class.java.name, started().component?.className)
    }

    @Test
    fun phoneChangeReachesCallbackAndFailedPasswordChangeDoesNot() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<Activity>()
        LoginHelper.updatePhoneNumber(caller) { heard += it }
        // Opens the page with the intent the caller started.
        val page = Robolectric.buildActivity(OneLoginActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        page.input.setText("13700000000")
        page.confirm.performClick()
        assertEquals(listOf<Activity>(page), heard)
        assertEquals("13700000000", LoginApi.getStoreApi().getPhone())

        LoginHelper.updatePassword(caller) { heard += it }
        // The page is destroyed without being confirmed, so the password callback never runs and
        // the list keeps one entry.
        Robolectric.buildActivity(OneLoginActivity::class.java, shadowOf(caller).nextStartedActivity).setup().destroy()
        assertEquals(1, heard.size)
    }
}
