/*
 * Screen height in pixels, read from the system display metrics, so it needs no app context.
 */
package com.didi.sdk.tools.utils

import android.content.res.Resources

object ScreenUtil {
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
