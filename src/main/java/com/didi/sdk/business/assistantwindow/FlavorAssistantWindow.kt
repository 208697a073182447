/*
 * Supplies the assistant floating window's default icon position, float view size and the prefix
 * for tracking event ids.
 */
package com.didi.sdk.business.assistantwindow

import android.content.Context
import com.didi.sdk.foundation.tools.DimenUtil
import com.didi.sdk.tools.utils.ScreenUtil

class FlavorAssistantWindow {
    /**
     * The icon defaults are computed once, when the companion is first used, so Y stays at two
     * thirds of the screen height read at that moment.
     */
    companion object {
        /**
         * 气泡图标的位置
         */
        @JvmField
        val DEFAULT_GUARD_ICON_X: Int = DimenUtil.dp2px(12)



        /**
         * 气泡图标的位置
         */
        @JvmField
        val DEFAULT_GUARD_ICON_Y: Int = ScreenUtil.getScreenHeight() * 2/3

        /**
         * 浮窗的高度
         */
        @JvmStatic
        fun getFloatViewHeight(context: Context): Int =
            DimenUtil.getDimensionPixelSize(R.dimen._70_dp)


        /**
         * 浮窗的宽度
         */
        @JvmStatic
        fun getFloatViewWidth(context: Context): Int  =
            DimenUtil.getDimensionPixelSize(R.dimen._70_dp)

        /**
         * Prefixes every dock event id.
         */
        @JvmStatic
        fun getTrackEventIdPrefix(): String = "hh"
    }
}
