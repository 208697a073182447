/*
 * Passes dimension lookups on to DimenUtil, which reads them through the app context.
 */
package com.didi.sdk.foundation.tools

object ResourceUtil {
    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = DimenUtil.getDimensionPixelSize(resId)
}
