/*
 * Handles a tap on a popup banner. If the banner has a jump URL, it opens the URL, tracks the
 * click and later closes the popup. Otherwise the click goes to the fragment's listener.
 */
package com.peltelin.driver.home.banner.internal.popup

import android.view.View
import android.widget.ImageView
import com.didi.sdk.business.api.UrlOpener
import com.peltelin.driver.splash.api.BannerTracker
import com.peltelin.driver.util.LogUtil

/**
 * 点击事件监听器
 */
internal class BannerClickListener(
    private val fragment: PopupImageFragment,
    private val imageView:ImageView
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        LogUtil.logVerbose("", fragment.data.summary)

        val url = fragment.data.jumpUrl
        if (url != null) {
            UrlOpener.getInstance().openUrl(v.context,url)
            BannerTracker.trackClick(fragment.data.bannerId)
            // The close is posted to the image view's queue and runs 300 ms after the tap.
            imageView.postDelayed({
                fragment.close()
            }, 300)
        } else {
            fragment.onClickBanner()
        }

    }

}
