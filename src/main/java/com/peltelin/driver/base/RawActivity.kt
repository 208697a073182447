/*
 * A weak reference in the companion tracks the activity resumed last. The callbacks object the app
 * registers sets it on resume and clears it on destroy.
 */
package com.peltelin.driver.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Base activity of the app. The app registers [topActivityTracker], so [getTopActivity] knows
 * the activity most recently resumed, of any class, until it is destroyed.
 */
open class RawActivity : FragmentActivity() {

    companion object {
        /**
         * Weak so that this reference does not keep a finished activity alive; get returns null
         * once the activity is collected.
         */
        private var topActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun getTopActivity(): Activity? = topActivity?.get()

        @JvmField
        val topActivityTracker: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the one held, so destroying an older
                // activity leaves a newer one in place.
                if (topActivity?.get() === activity) topActivity = null
            }

            // The other lifecycle events leave the top activity unchanged.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        }
    }
}
