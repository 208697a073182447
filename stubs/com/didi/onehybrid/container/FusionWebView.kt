/*
 * Stand-in for the hybrid SDK's web container: a frame holding a plain Android WebView, without
 * the SDK's JS bridge.
 */
package com.didi.onehybrid.container

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout

class FusionWebView(context: Context) : FrameLayout(context) {
    val webView: WebView = WebView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}
