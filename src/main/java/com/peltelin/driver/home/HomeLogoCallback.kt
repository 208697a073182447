/*
 * Keeps the home logo from staying blank: a failed or null image load swaps in the bundled
 * ic_home_icon resource.
 */
package com.peltelin.driver.home

import android.graphics.drawable.Drawable
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

class HomeLogoCallback internal constructor(private val view: HomeView) : ImageLoader.DisplayCallback {
    override fun onLoadSucceed(drawable: Drawable?): Boolean {
        // A null drawable is routed to onLoadFail, so it also gets the fallback icon and returns
        // true.
        return if (drawable != null) false else onLoadFail()
    }

    override fun onLoadFail(): Boolean {
        (view.findCachedViewById(R.id.logoView) as NetImageView).setImageResource(R.drawable.ic_home_icon)
        return true
    }
}
