/*
 * setTags rebuilds the children through the adapter. onMeasure and onLayout then both use the same
 * greedy wrap: a child stays on the current line unless it would pass the right edge and the line
 * already holds a child. A child wider than the layout therefore takes a line of its own, and gone
 * children are skipped.
 */
package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its tags out left to right, wrapping to a new line when a tag does not fit. The adapter
 * makes and binds one view per tag.
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    interface ITagFlowAdapter {
        fun onCreateView(parent: ViewGroup): View
        fun onBind(itemView: View, tag: ITag)
    }

    var adapter: ITagFlowAdapter? = null

    fun setTags(tags: List<ITag>) {
        removeAllViews()
        // Old children are removed first, so with no adapter the layout is left empty.
        val adapter = adapter ?: return
        tags.forEach { tag ->
            val view = adapter.onCreateView(this)
            adapter.onBind(view, tag)
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var x = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Example with 100 px free and children 60, 50 and 30 wide, 20, 30 and 10 tall: the 50
            // starts a new line and the 30 joins it, giving width 80 and height 20 + 30 = 50. An
            // unspecified width never wraps.
            if (bounded && x > 0 && x + child.measuredWidth > maxWidth) {
                height += lineHeight
                x = 0
                lineHeight = 0
            }
            x += child.measuredWidth
            width = maxOf(width, x)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // Adds the last line, which the loop never closes. With no visible children the height
        // stays 0.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Wraps against the width actually given. That can differ from the measured width when
            // the width spec was unspecified.
            if (x > paddingLeft && x + child.measuredWidth > right) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
