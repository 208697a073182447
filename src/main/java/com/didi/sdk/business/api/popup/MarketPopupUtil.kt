/*
 * Picks the market popup source text from the Apollo toggle kfdriver_pop_source_config, returning
 * an empty string while the toggle is off.
 */
package com.didi.sdk.business.api.popup

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.Experiment

object MarketPopupUtil {

    private const val KFDRIVER_POP_SOURCE_CONFIG = "kfdriver_pop_source_config"

    fun getSourceTxt(serverSource: String?): String {
        var sourceTxt = ""
        val switch = Apollo.getToggle(KFDRIVER_POP_SOURCE_CONFIG)
        if (switch.allow()) {
            val experiment: Experiment = switch.experiment
            // Use the server-provided source when enabled and present, otherwise fall back to the configured text
            if (experiment.getParam("use_service", 0) == 1) {
                // With use_service set to 1, a null or empty server source still falls back to
                // zx_act_main_part, which itself defaults to an empty string.
                if (serverSource.isNullOrEmpty()) {
                    sourceTxt = experiment.getParam("zx_act_main_part", "") ?: ""
                } else {
                    sourceTxt = serverSource
                }
            } else {
                sourceTxt = experiment.getParam("zx_act_main_part", "") ?: ""
            }
        }
        return sourceTxt
    }
}
