/*
 * Holds types shared by the place picker and its callers; no picking logic lives here.
 */
package com.didi.sdk.business.api

import android.content.Context
import java.io.Serializable

/**
 * The map's place picker: it returns the chosen [Poi] under [EXTRA_POI] and asks a
 * [DistanceFilter] before it accepts a place at a given distance.
 */
interface MapServiceProvider {

    interface DistanceFilter {
        /**
         * Returns true when the place at this distance (meters) is refused.
         */
        fun onFilterDistance(context: Context?, distance: Int, requestCode: Int): Boolean
    }

    /** A place picked on the map. */
    class Poi(
        val name: String?,
        val address: String?,
        val lat: Double,
        val lng: Double
    ) : Serializable

    companion object {
        /**
         * Intent extra key for the picked Poi, which is Serializable so it can travel in an
         * Intent.
         */
        const val EXTRA_POI = "poi"
    }
}
