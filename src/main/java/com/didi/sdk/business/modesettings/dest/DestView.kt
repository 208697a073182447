package com.didi.sdk.business.modesettings.dest

import com.didi.sdk.business.api.MapServiceProvider

interface DestView {
    fun updateUI(poi: MapServiceProvider.Poi)
}
