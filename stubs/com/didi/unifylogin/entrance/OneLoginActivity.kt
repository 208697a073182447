/*
 * Stand-in for the sign-in SDK's page (com.didi.unifylogin): see LoginApi. One field and one
 * button: log a phone in, change the phone, change the password; the user center shows the phone
 * and logs out.
 */
package com.didi.unifylogin.entrance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.unifylogin.listener.LoginListeners
import com.didi.unifylogin.store.LoginStore

class OneLoginActivity : Activity() {

    lateinit var input: EditText
        private set

    lateinit var confirm: Button
        private set

    private var mode = MODE_LOGIN

    private var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra(EXTRA_MODE, MODE_LOGIN)
        val store = LoginStore.getInstance()
        input = EditText(this)
        confirm = Button(this)
        val title = TextView(this)
        when (mode) {
            MODE_MODIFY_PHONE -> { title.text = "修改手机号"; input.inputType = InputType.TYPE_CLASS_PHONE; confirm.text = "确定" }
            MODE_MODIFY_PASSWORD -> {
                title.text = "修改密码"
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                confirm.text = "确定"
            }
            MODE_USER_CENTER -> { title.text = store.getPhone().orEmpty(); confirm.text = "退出登录" }
            else -> { title.text = "登录"; input.inputType = InputType.TYPE_CLASS_PHONE; input.setText(store.configPhone); confirm.text = "登录" }
        }
        confirm.setOnClickListener { onConfirm(input.text.toString().trim()) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            if (mode != MODE_USER_CENTER) addView(input)
            addView(confirm)
        })
    }

    private fun onConfirm(text: String) {
        val store = LoginStore.getInstance()
        if (mode != MODE_USER_CENTER && text.isEmpty()) {
            input.error = "请输入"
            return
        }
        when (mode) {
            MODE_MODIFY_PHONE -> { store.setPhone(text); phoneListener?.onPhoneUpdated(this) }
            MODE_MODIFY_PASSWORD -> passwordListener?.onPasswordUpdated(this)
            MODE_USER_CENTER -> store.logout()
            else -> store.login(text)
        }
        done = true
        finish()
    }

    /**
     * A change left without confirming has failed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!done) {
            when (mode) {
                MODE_MODIFY_PHONE -> phoneListener?.onPhoneUpdateFailed()
                MODE_MODIFY_PASSWORD -> passwordListener?.onPasswordUpdateFailed()
            }
        }
        when (mode) {
            MODE_MODIFY_PHONE -> phoneListener = null
            MODE_MODIFY_PASSWORD -> passwordListener = null
        }
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val MODE_LOGIN = 0
        const val MODE_MODIFY_PHONE = 1
        const val MODE_MODIFY_PASSWORD = 2
        const val MODE_USER_CENTER = 3

        internal var phoneListener: LoginListeners.ModifyPhoneListener? = null
        internal var passwordListener: LoginListeners.ModifyPasswordListener? = null

        internal fun start(context: Context, mode: Int) {
            val intent = Intent(context, OneLoginActivity::class.java).putExtra(EXTRA_MODE, mode)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
