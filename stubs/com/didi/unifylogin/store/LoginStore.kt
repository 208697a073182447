/*
 * Stand-in for the sign-in SDK's account store (com.didi.unifylogin). It keeps its state in its own
 * SharedPreferences file, read through the app's context holder (the real SDK is handed a context
 * at init). Logged out until OneLoginActivity logs a phone in.
 */
package com.didi.unifylogin.store

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.ContextProviderService
import com.didi.unifylogin.listener.LoginListeners
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class LoginStore private constructor() {

    private val listeners = CopyOnWriteArrayList<LoginListeners.LoginStateListener>()

    private val prefs: SharedPreferences
        get() = ContextProviderService.getInstance().context.getSharedPreferences("unifylogin", Context.MODE_PRIVATE)

    fun isLoginNow(): Boolean = !prefs.getString(KEY_TOKEN, null).isNullOrEmpty()

    fun getLoginState(): Int = if (isLoginNow()) STATE_LOGGED_IN else STATE_LOGGED_OUT

    fun getUid(): String = prefs.getString(KEY_UID, "") ?: ""

    fun getPhone(): String? = prefs.getString(KEY_PHONE, null)

    fun setPhone(phone: String?) {
        prefs.edit().putString(KEY_PHONE, phone).apply()
    }

    /** The number the login page starts with. */
    var configPhone: String?
        get() = prefs.getString(KEY_CONFIG_PHONE, null)
        set(value) = prefs.edit().putString(KEY_CONFIG_PHONE, value).apply()

    var loginMode: Int
        get() = prefs.getInt(KEY_LOGIN_MODE, 0)
        set(value) = prefs.edit().putInt(KEY_LOGIN_MODE, value).apply()

    fun hasFlag(flag: Int): Boolean = prefs.getInt(KEY_FLAGS, 0) and flag != 0

    /**
     * Logs [phone] in; a phone seen before keeps its account id.
     */
    fun login(phone: String) {
        val uid = prefs.getString(KEY_UID_OF + phone, null) ?: Random.nextLong(1, Long.MAX_VALUE).toString()
        prefs.edit().putString(KEY_UID_OF + phone, uid).putString(KEY_UID, uid).putString(KEY_PHONE, phone)
            .putString(KEY_TOKEN, UUID.randomUUID().toString()).apply()
        notifyState()
    }

    fun logout() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_UID).apply()
        notifyState()
    }

    /** Drops the session: the account stays, but it must log in again. */
    fun resetSession() {
        prefs.edit().remove(KEY_TOKEN).apply()
    }

    fun addLoginStateListener(listener: LoginListeners.LoginStateListener) {
        listeners.add(listener)
    }

    private fun notifyState() {
        val state = getLoginState()
        listeners.forEach { it.onLoginStateChanged(state) }
    }

    companion object {
        const val STATE_LOGGED_OUT = 0
        const val STATE_LOGGED_IN = 1

        private const val KEY_TOKEN = "token"
        private const val KEY_UID = "uid"
        private const val KEY_UID_OF = "uid_of_"
        private const val KEY_PHONE = "phone"
        private const val KEY_CONFIG_PHONE = "config_phone"
        private const val KEY_LOGIN_MODE = "login_mode"
        private const val KEY_FLAGS = "flags"

        private val instance = LoginStore()

        @JvmStatic
        fun getInstance(): LoginStore = instance
    }
}
