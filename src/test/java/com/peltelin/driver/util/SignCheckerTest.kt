/*
 * Tests SignChecker against the app's signing info, as set up in the shadow package manager. An
 * app with no signing info passes. A signature that the named check does not know passes for
 * "unknown" but fails for "seven". On failure the check shows an alert dialog with the
 * invalid-sign tips.
 */
package com.peltelin.driver.util

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSigningInfo

@RunWith(RobolectricTestRunner::class)
class SignCheckerTest {

    @Test
    fun otherCertificateShowsTipsAndFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The mutable package info lets the test replace the app's signing info.
        val packageInfo = shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
        packageInfo.signingInfo = null
        // With no signing info the check passes.
        assertTrue(SignChecker(activity, "seven").checkValid(activity))

        // The signature bytes are set on a shadow SigningInfo, because the class has no public way
        // to set them.
        packageInfo.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java).also {
            Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(byteArrayOf(1, 2, 3))))
        }
        assertTrue(SignChecker(activity, "unknown").checkValid(activity))
        // A passing check shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // The dialog's button would end the process (KillProcessListener), so it is not clicked.
        assertFalse(SignChecker(activity, "seven").checkValid(activity))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The failing check shows the invalid-sign tips as the dialog message.
        assertEquals(activity.getString(R.string.invalidate_apk_sign_tips), shadowOf(dialog).message)
    }
}
