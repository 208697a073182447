/*
 * Stand-in for the sign-in SDK's listener types (com.didi.unifylogin): see LoginApi.
 */
package com.didi.unifylogin.listener

import android.app.Activity

object LoginListeners {

    /** Hears LoginStore.STATE_LOGGED_IN / STATE_LOGGED_OUT on each login and logout. */
    interface LoginStateListener {
        fun onLoginStateChanged(state: Int)
    }

    interface ModifyPhoneListener {
        fun onPhoneUpdated(activity: Activity)
        fun onPhoneUpdateFailed()
    }

    interface ModifyPasswordListener {
        fun onPasswordUpdated(activity: Activity)
        fun onPasswordUpdateFailed()
    }
}
