/*
 * Handles a tap on a discount package card. It asks the package view's FinPayDelegate to flip the
 * goods item's selection, then tracks the click with the view's shared parameters plus the
 * requested type.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View
import com.kf.universal.base.statistics.StatisticsHelper
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class DiscountCardClickListener(
    private val packageView: UniversalPayDiscountPackageView,
    private val goodsInfo: GoodsInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Inverts the current state: a selected value of 1 sends 0, and any other value sends 1.
        val type = if (goodsInfo.selected == 1) {
            0
        } else {
            1
        }
        // With no delegate attached, no selection change is requested, but the event below is
        // still tracked.
        packageView.finPayDelegate?.setSelected(goodsInfo.goodsId, type)

        // 埋点参数
        val params = UniversalPayDiscountPackageView.buildParams(packageView, goodsInfo)
        params["type"] = type

        StatisticsHelper.trackEvent("kf_pay_economic_card_button_ck", params)
    }
}
