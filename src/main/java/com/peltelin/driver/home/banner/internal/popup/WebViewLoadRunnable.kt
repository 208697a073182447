/*
 * Loads the fragment's banner URL into the wrapped web view when run, reading the URL only at that
 * time.
 */
package com.peltelin.driver.home.banner.internal.popup

import com.didi.onehybrid.container.FusionWebView

/**
 * 加载网页任务
 */
internal class WebViewLoadRunnable(
    private val webView: FusionWebView,
    private val fragment: PopupWebViewFragment
) :Runnable {
    override fun run() {
        webView.webView.loadUrl(fragment.data.url)
    }
}
