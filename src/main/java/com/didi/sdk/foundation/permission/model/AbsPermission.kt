/*
 * Runs one permission request through a description dialog, the system prompt and, after a denial,
 * an explanation dialog. The activity's PermissionHelper asks the system and then calls back into
 * this checker for the description and for the answer. Each checker tracks at most one dialog of
 * each kind, by the id the dialog service returns, and closes the old dialog before it shows a new
 * one. Subclasses supply the description text and the handling of a denial.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceHelper
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.PermissionCallback
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionUtils

/**
 * A permission checker: asks the system from a FragmentActivity, shows what the permission is for
 * while the system asks, and leaves the answer to the subclass.
 */
abstract class AbsPermission {

    /** The request-description dialog up while the system asks. */
    private var descDialogId: Int? = null

    /** The explanation dialog shown after a denial. */
    private var permissionDialogId: Int? = null

    /**
     * A permission already granted is handled at once; otherwise the system is asked.
     */
    open fun request(activity: FragmentActivity, permission: Permission, callback: RequestCallback?) {
        // Checked first, so a permission that is already held never brings up the system prompt or
        // the description dialog.
        if (PermissionUtils.isGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
        } else {
            requestPermission(activity, permission, callback)
        }
    }

    /**
     * Asks the system; its answer reaches [handlePermissionGranted] / [handlePermissionDenied]
     * through AbsPermissionRequestCallback. A callback that only hears the end hears it either way.
     */
    fun requestPermission(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
        // A RequestCallback is used as it is. Any other callback is wrapped so it hears onResult
        // for both answers, and a null callback is wrapped too but hears nothing.
        val requestCallback = callback as? RequestCallback ?: EndCallback(callback)
        // Finds or attaches the helper fragment. The checker itself is passed so the helper can
        // show this checker's description.
        PermissionHelper.get(activity)
            .request(this, permission, AbsPermissionRequestCallback(this, activity, requestCallback))
    }

    /** Closes the explanation dialog of an earlier denial and tells the caller. */
    open fun handlePermissionGranted(activity: FragmentActivity, callback: RequestCallback?, permission: Permission) {
        // When a retry from the explanation dialog is granted, that dialog is closed so it does
        // not stay over a granted permission.
        dismissPermissionDialog(activity)
        callback?.onGranted(permission)
    }

    abstract fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission)

    /** Shows what the permission is for, while the system asks. */
    abstract fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission)

    protected fun showPermissionRequestDesc(activity: FragmentActivity, title: String, desc: String) {
        // Closes any earlier description first, because only the latest id is kept.
        dismissDialog(activity)
        descDialogId = DialogServiceHelper.getDialogService()
            .showDialog(activity, DialogInfo.Builder().title(title).message(desc).build())
    }

    /**
     * The explanation after a denial that names the permissions [first] and [second].
     */
    protected fun showPermissionDialog(
        activity: FragmentActivity,
        first: Permission,
        second: Permission,
        leftText: String,
        leftAction: Runnable?,
        rightText: String,
        rightAction: Runnable?
    ) {
        // The title joins the desc texts of both permissions, and no message is passed.
        showExplanation(activity, "${first.desc}、${second.desc}权限未开启", null, leftText, leftAction, rightText, rightAction)
    }

    protected fun showDialog(
        activity: FragmentActivity,
        content: String,
        topTxt: String,
        bottomRightTxt: String,
        bottomCenterTxt: String,
        onRightClick: Runnable?,
        onCenterClick: Runnable? = null
    ) {
        // The argument order changes here: the center text and action become the left button, and
        // the right text and action stay on the right.
        showExplanation(activity, topTxt, content, bottomCenterTxt, onCenterClick, bottomRightTxt, onRightClick)
    }

    private fun showExplanation(
        activity: FragmentActivity,
        title: String,
        message: String?,
        leftText: String,
        leftAction: Runnable?,
        rightText: String,
        rightAction: Runnable?
    ) {
        // The previous explanation is closed before its id is overwritten.
        dismissPermissionDialog(activity)
        // Button type 1 carries the left text and type 2 the right text; the click listener gets
        // the two actions in the same order.
        val info = DialogInfo.Builder().title(title).message(message)
            .button(DialogInfo.DialogButtonInfo.Builder().type(1).text(leftText).build())
            .button(DialogInfo.DialogButtonInfo.Builder().type(2).text(rightText).build())
            .setOnButtonClickListener(DialogButtonClickListener(leftAction, rightAction))
            .build()
        permissionDialogId = DialogServiceHelper.getDialogService().showDialog(activity, info)
    }

    /** Closes the request-description dialog. */
    fun dismissDialog(activity: FragmentActivity) {
        // A null id, meaning nothing is shown or it was already closed, does nothing. Clearing the
        // id keeps a second call from dismissing again.
        descDialogId?.let { DialogServiceHelper.getDialogService().dismissDialog(it) }
        descDialogId = null
    }

    /** Closes the explanation dialog. */
    fun dismissPermissionDialog(activity: FragmentActivity) {
        permissionDialogId?.let { DialogServiceHelper.getDialogService().dismissDialog(it) }
        permissionDialogId = null
    }

    /**
     * Tells a callback that only hears the end of the request, whatever the answer.
     */
    private class EndCallback(private val callback: PermissionCallback?) : RequestCallback {
        /**
         * Granted and denied both end in onResult, so the wrapped callback cannot tell them apart.
         */
        override fun onPermissionGranted(permission: Permission) {
            callback?.onResult(permission)
        }

        override fun onPermissionDenied(permission: Permission) {
            callback?.onResult(permission)
        }
    }
}
