package com.didi.sdk.business.modesettings.dest

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.didi.sdk.business.api.MapServiceProvider

/**
 * The destination line of the mode settings page: shows the chosen place; its presenter reads
 * the prefer distance and takes the map picker's result (the page hands it to
 * [presenter]).
 */
class DestSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), DestView {

    val presenter = DestPresenter(context, this)

    override fun updateUI(poi: MapServiceProvider.Poi) {
        text = poi.name
    }
}
