/*
 * Hands a delayed description show back to the helper. The helper's showRequestDesc skips requests
 * that were already answered or replaced, so this runnable makes no check of its own.
 */
package com.didi.sdk.foundation.permission.model

/**
 * Run by PermissionDialogs when the request-description dialog may go up: shows it for the scene
 * and permission the show runnable carries.
 */
internal class DialogCallbackRunnable(private val source: PermissionDialogShowRunnable) : Runnable {

    override fun run() {
        source.helper.showRequestDesc(source.activity, source.scene, source.permission)
    }
}
