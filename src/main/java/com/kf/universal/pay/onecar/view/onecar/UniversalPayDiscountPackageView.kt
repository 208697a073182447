/*
 * setGoods rebuilds the card. Each goods gets a horizontal row with a title that fills the free
 * width and an info icon. The row and the icon each get their own click listener, which holds this
 * view and the goods.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * The pay page's discount-package card: a row per goods. A row click toggles the goods'
 * selection, the row's icon opens the goods' page.
 */
class UniversalPayDiscountPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Handed over by the pay page; selection changes go to it. */
    var finPayDelegate: FinPayDelegate? = null

    init {
        orientation = VERTICAL
    }

    fun setGoods(goodsList: List<GoodsInfo>) {
        // Old rows are dropped first, so the card shows exactly the list given; an empty list
        // leaves it empty.
        removeAllViews()
        for (goods in goodsList) {
            val row = LinearLayout(context)
            val title = TextView(context)
            title.text = goods.title
            // Only a value of 1 shows the title as selected.
            title.isSelected = goods.selected == 1
            // Zero width with weight 1 gives the title all the space left beside the icon.
            row.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            val icon = ImageView(context)
            icon.setImageResource(android.R.drawable.ic_dialog_info)
            icon.setOnClickListener(GoodsIconClickListener(this, goods))
            row.addView(icon)
            row.setOnClickListener(DiscountCardClickListener(this, goods))
            addView(row)
        }
    }

    /**
     * buildParams puts the goods id under sku_id and its title under title, in a new mutable map
     * that callers can add to.
     */
    companion object {
        /**
         * Tracking params of a goods on this card.
         */
        fun buildParams(
            packageView: UniversalPayDiscountPackageView,
            goodsInfo: GoodsInfo,
        ): MutableMap<String, Any> = hashMapOf("sku_id" to goodsInfo.goodsId, "title" to goodsInfo.title)
    }
}
