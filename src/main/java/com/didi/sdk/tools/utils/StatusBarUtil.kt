/*
 * Sets the colour of an activity's status bar and the shade of its icons.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /**
     * Colours the status bar; lightText asks for light icons on it, otherwise dark ones.
     */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int, lightText: Boolean) {
        val window = activity.window
        window.statusBarColor = color
        val decor = window.decorView
        // The light-status-bar flag is what gives dark icons, so lightText clears it and false
        // sets it. Every other system UI flag is left as it was.
        decor.systemUiVisibility = if (lightText) {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
