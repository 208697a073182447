package com.didi.sdk.business.modesettings.view.base

import android.content.Context
import android.content.Intent
import com.didi.sdk.business.modesettings.model.ListenModeResponse

/**
 * A presenter of one part of the mode settings page; V is the view it drives.
 */
abstract class BaseModePresenter<V>(protected val context: Context, protected val view: V) {

    /** Shows the settings the server answered. */
    abstract fun initView(listenModeResponse: ListenModeResponse?)

    /** Result of a page this part started; a part that starts none ignores it. */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
