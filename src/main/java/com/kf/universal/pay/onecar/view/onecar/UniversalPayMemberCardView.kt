/*
 * Rebuilds a vertical list of title rows from the goods given. Each row's click goes to a
 * MemberCardClickListener that holds this view and the goods.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * The pay page's member card: a row per goods; a click opens the goods' page.
 */
class UniversalPayMemberCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setGoods(goodsList: List<GoodsInfo>) {
        // Rows from an earlier call are removed first; an empty list leaves no rows.
        removeAllViews()
        for (goods in goodsList) {
            val row = TextView(context)
            row.text = goods.title
            row.setOnClickListener(MemberCardClickListener(this, goods))
            addView(row)
        }
    }
}
