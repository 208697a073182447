/*
 * Flips a save card's goods selection through the card view's delegate. It then tracks the same
 * button event as discount cards, but builds its parameters locally.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View
import com.kf.universal.base.statistics.StatisticsHelper
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class SaveCardClickListener(
    private val saveCardView: UniversalPaySaveCardView,
    private val goodsInfo: GoodsInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A selected value of 1 yields 0 (deselect), and any other value yields 1.
        val type = if (goodsInfo.selected == 1) {
            0
        } else {
            1
        }
        saveCardView.finPayDelegate?.setSelected(goodsInfo.goodsId, type)
        // Only type, title and sku_id are sent here, not the package view's shared parameters.
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["title"] = goodsInfo.title
        params["sku_id"] = goodsInfo.goodsId
        StatisticsHelper.trackEvent("kf_pay_economic_card_button_ck", params)
    }
}
