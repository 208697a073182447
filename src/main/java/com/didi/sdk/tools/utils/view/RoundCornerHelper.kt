/*
 * Installs an outline provider that reads the view's width and height each time the outline is
 * needed, so the corners follow size changes.
 */
package com.didi.sdk.tools.utils.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rectangle with rounded corners.
 */
class RoundCornerHelper(private val view: View) {

    /** Radius in pixels. */
    fun setRadius(radius: Int): RoundCornerHelper {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        // Without this the outline shapes only the shadow. The helper returns itself so calls can
        // be chained.
        view.clipToOutline = true
        return this
    }
}
