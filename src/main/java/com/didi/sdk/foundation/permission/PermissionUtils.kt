/*
 * Small permission helpers shared by the checkers: resource strings from the provided context, a
 * grant check and event reporting.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.PermissionServiceProvider

object PermissionUtils {

    @JvmStatic
    fun getString(@StringRes resId: Int): String =
        ContextProviderService.getInstance().context.getString(resId)

    @JvmStatic
    fun isGranted(context: Context, permission: PermissionServiceProvider.Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.string) == PackageManager.PERMISSION_GRANTED

    /**
     * A permission event: [value] tells what the user did ("3" cancel, "4" retry).
     */
    @JvmStatic
    fun trackEvent(eventId: Int, value: String) {
        // Example: trackEvent(6, "3") sends event "6" with {"type": "3"}.
        EventTracker.getInstance().trackEvent(eventId.toString(), mapOf("type" to value))
    }
}
