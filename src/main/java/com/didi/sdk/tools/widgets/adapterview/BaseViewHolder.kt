/*
 * Subclasses find their item views in onCreateView and fill them in bindTo; bind drives both.
 */
package com.didi.sdk.tools.widgets.adapterview

import android.view.View

/**
 * Holds the views of one item of an adapter view. They are looked up on the first bind, after the
 * subclass is built.
 */
abstract class BaseViewHolder<T>(private val view: View?) {

    private var created = false

    abstract fun onCreateView(itemView: View?)

    abstract fun bindTo(data: T?)

    fun bind(data: T?) {
        // The held view is passed on even when null. Later binds skip the lookup.
        if (!created) {
            onCreateView(view)
            created = true
        }
        bindTo(data)
    }
}
