/*
 * Sets up the Hummer rendering engine with the app context, a tracker labelled "Casper" "1.0.0"
 * and the "CasperNamespace" namespace.
 */
package com.didi.casper.hummermodule

import com.didi.casper.core.base.util.AppContextUtil
import com.didi.hummer.Hummer
import com.didi.hummer.HummerConfig
import com.didi.hummer.trace.HummerTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Casper & Hummer动态化接入，初始化Hummer渲染引擎
 */
suspend fun setUp(scope: CoroutineScope) {
    Hummer.setUp(
        AppContextUtil.getContext(),
        HummerConfig.Builder()
            .setTrackerAdapter(HummerTracker("Casper", "1.0.0"))
            .setNamespace("CasperNamespace")
            .build()
    )
}
