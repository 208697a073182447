/*
 * An Intent preset with the web action; it carries the URL, which may be null, under the extra
 * that WebActivity reads.
 */
package com.kf.universal.base.web

import android.content.Intent

/**
 * Opens a URL in the web page of the package the intent is restricted to ([WebActivity] here).
 */
class WebActivityIntent : Intent(ACTION_WEB) {

    fun setWebUrl(url: String?) {
        putExtra(EXTRA_WEB_URL, url)
    }

    companion object {
        const val ACTION_WEB = "com.kf.universal.action.WEB"
        const val EXTRA_WEB_URL = "web_url"
    }
}
