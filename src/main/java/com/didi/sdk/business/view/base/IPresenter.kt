/*
 * Gives presenters a nullable view slot, which stays null until the view assigns itself, and the
 * context passed in at construction.
 */
package com.didi.sdk.business.view.base

import android.content.Context

/**
 * Base of the presenters: the view it drives, set by that view, and the view's context.
 */
abstract class IPresenter<V>(context: Context) {
    var mView: V? = null
    protected val mContext: Context = context
}
