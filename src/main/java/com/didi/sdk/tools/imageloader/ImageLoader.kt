/*
 * Downloads and decodes on one shared background thread, so loads run one at a time in the order
 * they were asked for. The result then goes back on the main thread, to the callback or to the
 * view.
 */
package com.didi.sdk.tools.imageloader

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads pictures from URLs off the main thread and shows them in image views.
 */
object ImageLoader {

    interface DisplayCallback {
        /** Returns true when the callback has shown something itself. */
        fun onLoadSucceed(drawable: Drawable?): Boolean
        fun onLoadFail(): Boolean
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun display(view: ImageView, url: String?, callback: DisplayCallback?) {
        // A null or empty URL fails at once, on the caller's thread, and never reaches the
        // executor.
        if (url.isNullOrEmpty()) {
            callback?.onLoadFail()
            return
        }
        executor.execute {
            // A failure to open or read the stream, or a null from decoding, yields null and
            // counts as a failed load.
            val drawable: Drawable? = runCatching {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            }.getOrNull()?.let { BitmapDrawable(view.resources, it) }
            // The view sets the image itself only when there is no callback or onLoadSucceed
            // returns false. The return value of onLoadFail is not used.
            mainHandler.post {
                if (drawable == null) {
                    callback?.onLoadFail()
                } else if (callback?.onLoadSucceed(drawable) != true) {
                    view.setImageDrawable(drawable)
                }
            }
        }
    }
}
