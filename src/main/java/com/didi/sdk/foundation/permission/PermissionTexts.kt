/*
 * Reads a string resource through PermissionUtils, so callers need no context of their own.
 */
package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes

object PermissionTexts {

    @JvmStatic
    fun getText(@StringRes resId: Int): String = PermissionUtils.getString(resId)
}
