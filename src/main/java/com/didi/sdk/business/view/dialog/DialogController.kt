/*
 * Lets callers close a shown dialog without knowing its concrete type.
 */
package com.didi.sdk.business.view.dialog

interface DialogController {
    fun dismiss()
}
