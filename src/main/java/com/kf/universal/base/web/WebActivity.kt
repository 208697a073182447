/*
 * Hosts one WebView built in code and loads the URL extra of each intent it gets, first in
 * onCreate and then in onNewIntent.
 */
package com.kf.universal.base.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/**
 * The web page a [WebActivityIntent] opens: shows its URL. Opened single-top, a new intent loads
 * its URL in the page already shown.
 */
class WebActivity : Activity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        load(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent. Without a URL extra nothing
        // loads and the current page stays.
        setIntent(intent)
        load(intent)
    }

    private fun load(intent: Intent) {
        intent.getStringExtra(WebActivityIntent.EXTRA_WEB_URL)?.let { webView.loadUrl(it) }
    }
}
