/*
 * Opens a URL by starting an ACTION_VIEW intent from the given context.
 */
package com.didi.sdk.business.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a URL in the page that handles it.
 */
open class UrlServiceProvider protected constructor() {

    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a context that is no activity needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no activity handles the URL, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(intent)
    }

    companion object {
        private val instance = UrlServiceProvider()

        @JvmStatic
        fun getInstance(): UrlServiceProvider = instance
    }
}
