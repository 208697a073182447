/*
 * Presenter for a destination mode settings screen. Construction reads a remote toggle to set a
 * distance threshold, falling back to 3000. The nested filter compares a distance against that
 * threshold and shows an explanatory dialog when the distance is too short. Activity results
 * carrying a POI are forwarded to the view.
 */
package com.didi.sdk.business.modesettings.dest

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.modesettings.ModeSettingsConstants
import com.didi.sdk.business.modesettings.ModeSettingsUtils
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.modesettings.model.ListenModeResponse
import com.didi.sdk.business.modesettings.view.base.BaseModePresenter
import com.didichuxing.apollo.sdk.Apollo

class DestPresenter(context: Context, view: DestView) : BaseModePresenter<DestView>(context, view) {

    companion object {
        /**
         * The message divides this by 1000, so the default prints as "3.0".
         */
        private const val DEFAULT_PREFER_DISTANCE = 1000 * 3f
        /**
         * Shared by every presenter and filter. It stays 0 until a presenter is constructed, so
         * before that only distances of 0 or less are blocked.
         */
        var PREFER_DISTANCE = 0f

        class DistanceFilter : MapServiceProvider.DistanceFilter {
            override fun onFilterDistance(context: Context?, distance: Int, requestCode: Int): Boolean {
                // The comparison is inclusive: with a threshold of 3000, a distance of 3000 shows
                // the dialog while 3001 does not.
                if (distance <= PREFER_DISTANCE) {
                    val resources = ModeSettingsUtils.getContext().resources

                    val dialogInfo = DialogServiceProvider.DialogInfo.Builder()
                            .trackEvent(DialogServiceProvider.DialogInfo.TrackEvent(
                                    "kf_direct_route_near_card_sw"))
                            .message(resources.getString(R.string.setting_mode_prefer_distant_order_desc, (PREFER_DISTANCE / 1000).toString()))
                            .button(
                                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                            .type(2)
                                            .text(resources.getString(R.string.i_know))
                                            .autoDismiss(true)
                                            .trackEvent(DialogServiceProvider.DialogInfo.TrackEvent(
                                                    "kf_direct_route_near_card_ck"))
                                            .build()
                            )
                            .build()
                    ModeSettingsUtils.showDialog(context, dialogInfo)
                    // Returning true marks the distance as filtered and the dialog as shown; false
                    // lets the distance through.
                    return true
                } else {
                    return false
                }
            }
        }
    }

    init {

        // 设置初始距离
        var dist: Float = DEFAULT_PREFER_DISTANCE
        val preferDistanceToggle = Apollo.getToggle(ModeSettingsConstants.DRIVER_ORDER_SETTINGS_PREFER_DISTANCE)
        // When the toggle is not allowed or has no experiment, the default is kept.
        if (preferDistanceToggle.allow()) {
            preferDistanceToggle.experiment?.let {
                dist = it.getParam("distance", DEFAULT_PREFER_DISTANCE).toFloat()
            }
        }
        // Each new presenter overwrites the shared threshold, so filters read the value from the
        // most recent one.
        PREFER_DISTANCE = dist
    }

    override fun initView(listenModeResponse: ListenModeResponse?) {
        if (listenModeResponse != null && listenModeResponse.data?.fiterOrder != null) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The superclass still sees every result, but non-OK results and null data stop here.
            data ?: return
            when (requestCode) {
                1001 -> {
                    val poi = ModeSettingsUtils.getPoi(data)
                    // A null POI leaves the view unchanged.
                    if (poi != null) {
                        updateUI(poi)
                    }
                }
            }
        }
    }

    fun updateUI(poi: MapServiceProvider.Poi) {
        view.updateUI(poi)
    }

}
