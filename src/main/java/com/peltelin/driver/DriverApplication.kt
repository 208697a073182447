/*
 * Sets up state for the whole process at start: the shared context, Apollo and the top-activity
 * tracker.
 */
package com.peltelin.driver

import android.app.Application
import com.didi.sdk.business.api.ContextProviderService
import com.didichuxing.apollo.sdk.Apollo
import com.peltelin.driver.base.RawActivity

/**
 * The app's start: hands the application context to the context holders.
 */
class DriverApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before anything else runs, so helpers such as DimenUtil and VibratorHelper find a
        // context.
        ContextProviderService.getInstance().context = this
        Apollo.init(this)
        registerActivityLifecycleCallbacks(RawActivity.topActivityTracker)
    }
}
