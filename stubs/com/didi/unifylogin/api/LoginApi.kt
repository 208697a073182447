/*
 * Stand-in for the sign-in SDK (com.didi.unifylogin), which signs the driver in against its
 * maker's servers. Here it is a plain local one: LoginStore keeps the account, OneLoginActivity is
 * its only page (login, phone and password change, user center). Logged out until that page logs
 * a phone in.
 */
package com.didi.unifylogin.api

import android.content.Context
import com.didi.unifylogin.entrance.OneLoginActivity
import com.didi.unifylogin.listener.LoginListeners
import com.didi.unifylogin.store.LoginStore

object LoginApi {

    @JvmStatic
    fun getActionApi(): ActionApi = ActionApi

    @JvmStatic
    fun getStoreApi(): StoreApi = StoreApi

    @JvmStatic
    fun getConfigApi(): ConfigApi = ConfigApi

    @JvmStatic
    fun getFunctionApi(): FunctionApi = FunctionApi

    object ActionApi {
        fun showLogin(context: Context) = startLogin(context)

        fun startLogin(context: Context) = OneLoginActivity.start(context, OneLoginActivity.MODE_LOGIN)

        fun modifyPhone(context: Context, listener: LoginListeners.ModifyPhoneListener) {
            OneLoginActivity.phoneListener = listener
            OneLoginActivity.start(context, OneLoginActivity.MODE_MODIFY_PHONE)
        }

        fun modifyPassword(context: Context, listener: LoginListeners.ModifyPasswordListener) {
            OneLoginActivity.passwordListener = listener
            OneLoginActivity.start(context, OneLoginActivity.MODE_MODIFY_PASSWORD)
        }

        fun setLoginMode(context: Context, loginMode: Int) {
            LoginStore.getInstance().loginMode = loginMode
        }
    }

    object StoreApi {
        fun getUid(): String = LoginStore.getInstance().getUid()

        fun getLoginState(): Int = LoginStore.getInstance().getLoginState()

        fun isLoginNow(): Boolean = LoginStore.getInstance().isLoginNow()

        fun getPhone(): String? = LoginStore.getInstance().getPhone()

        fun setPhone(phone: String?) = LoginStore.getInstance().setPhone(phone)

        fun hasFlag(flag: Int): Boolean = LoginStore.getInstance().hasFlag(flag)
    }

    object ConfigApi {
        /** The number the login page starts with. */
        fun setPhoneNumber(phone: String?) {
            LoginStore.getInstance().configPhone = phone
        }
    }

    object FunctionApi {
        fun openUserCenter(context: Context) = OneLoginActivity.start(context, OneLoginActivity.MODE_USER_CENTER)

        fun addLoginStateListener(listener: LoginListeners.LoginStateListener) {
            LoginStore.getInstance().addLoginStateListener(listener)
        }
    }
}
