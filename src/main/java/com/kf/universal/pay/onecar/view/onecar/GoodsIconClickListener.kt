/*
 * Opens the tapped goods item's web page inside the app and records the icon click. The event
 * reuses the package view's shared tracking parameters.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.kf.universal.base.statistics.StatisticsHelper
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import com.didichuxing.security.safecollector.SafeCollector

internal class GoodsIconClickListener(
    private val packageView: UniversalPayDiscountPackageView,
    private val goodsInfo: GoodsInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 打开链接
        val intent = WebActivityIntent()
        intent.setWebUrl(goodsInfo.goodsUrl)
        // SINGLE_TOP reuses the web activity if it is already on top, rather than stacking another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Binding the intent to this app's own package keeps it from resolving to another app.
        intent.setPackage(SafeCollector.getPackageName(packageView.context))
        packageView.context.startActivity(intent)
        StatisticsHelper.trackEvent(
            "kf_pay_goods_icon_ck",
            UniversalPayDiscountPackageView.buildParams(packageView, goodsInfo)
        )
    }
}
