/*
 * Rebuilds a vertical list with one title row per goods, marking a row selected when its goods'
 * selected is 1. Clicks go to a SaveCardClickListener that holds this view and the goods.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * The pay page's save card: a row per goods; a click toggles the goods' selection.
 */
class UniversalPaySaveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Handed over by the pay page; selection changes go to it. */
    var finPayDelegate: FinPayDelegate? = null

    init {
        orientation = VERTICAL
    }

    fun setGoods(goodsList: List<GoodsInfo>) {
        // Each call replaces every row, so the list given is the whole card.
        removeAllViews()
        for (goods in goodsList) {
            val row = TextView(context)
            row.text = goods.title
            row.isSelected = goods.selected == 1
            row.setOnClickListener(SaveCardClickListener(this, goods))
            addView(row)
        }
    }
}
