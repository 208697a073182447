/*
 * Remembers the last URL it was asked for, shows an optional placeholder at once, and leaves the
 * download and display to ImageLoader.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * An image view that shows a picture loaded from a URL.
 */
class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    var imageUrl: String? = null
        private set

    @JvmOverloads
    fun setImageUrl(url: String?, placeholder: Int = 0, callback: ImageLoader.DisplayCallback? = null) {
        imageUrl = url
        // A placeholder of 0 means none, so the previous image stays until the load ends.
        if (placeholder != 0) setImageResource(placeholder)
        ImageLoader.display(this, url, callback)
    }
}
