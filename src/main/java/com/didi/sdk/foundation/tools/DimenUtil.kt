/*
 * Pixel sizes, worked out through the app context that ContextProviderService holds.
 */
package com.didi.sdk.foundation.tools

import com.didi.sdk.business.api.ContextProviderService

object DimenUtil {
    /**
     * Adds 0.5 before truncating so the result rounds to nearest: 10 dp at density 2.75 gives 27.5
     * + 0.5, which is 28 px.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int =
        (dp * ContextProviderService.getInstance().context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int =
        ContextProviderService.getInstance().context.resources.getDimensionPixelSize(resId)
}
