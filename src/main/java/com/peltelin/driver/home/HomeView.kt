/*
 * Inflates its layout into itself and, as a HomeRepository.Callback, shows the logo of each home
 * page info it is given.
 */
package com.peltelin.driver.home

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.model.HomePageInfo

/**
 * The home page view: shows the home page info it is handed, starting with its logo.
 */
class HomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), HomeRepository.Callback {

    private val viewCache = SparseArray<View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.home_view, this, true)
    }

    /**
     * Caches the first lookup that finds a view for an id. A missing view is not cached, so it is
     * looked up again next time.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache.get(id) ?: findViewById<View>(id)?.also { viewCache.put(id, it) }

    /** A failed load shows the default icon (see HomeLogoCallback). */
    fun loadLogo(url: String?) {
        (findCachedViewById(R.id.logoView) as NetImageView).setImageUrl(url, 0, HomeLogoCallback(this))
    }

    /**
     * Only the logo URL is used from the info. Placeholder 0 keeps the old image while the new one
     * loads.
     */
    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        loadLogo(homePageInfo.logoUrl)
    }
}
