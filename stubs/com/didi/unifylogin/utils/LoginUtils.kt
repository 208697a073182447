/*
 * Stand-in for the sign-in SDK's utilities (com.didi.unifylogin): see LoginApi.
 */
package com.didi.unifylogin.utils

import com.didi.unifylogin.store.LoginStore

object LoginUtils {

    @JvmStatic
    fun resetSession() {
        LoginStore.getInstance().resetSession()
    }
}
