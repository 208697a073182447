/*
 * Opens the member card's goods web page in the app's web activity when the card is tapped. Unlike
 * the goods icon listener, it tracks no statistics event.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import com.didichuxing.security.safecollector.SafeCollector

internal class MemberCardClickListener(
    private val memberView: UniversalPayMemberCardView,
    private val goodsInfo: GoodsInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 打开链接
        val intent = WebActivityIntent()
        intent.setWebUrl(goodsInfo.goodsUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The package name comes from the member view's context, so the page opens inside this
        // app.
        intent.setPackage(SafeCollector.getPackageName(memberView.context))
        memberView.context.startActivity(intent)
    }
}
