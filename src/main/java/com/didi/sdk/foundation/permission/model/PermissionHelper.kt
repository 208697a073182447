/*
 * Stores each request by its request code, asks the system through this fragment, and posts a task
 * to show the checker's description once the system prompt is up. The system's answer arrives in
 * onRequestPermissionsResult, which removes the stored request and tells its callback granted or
 * denied. There is one helper per activity, found or added under TAG.
 */
package com.didi.sdk.foundation.permission.model

import android.content.pm.PackageManager
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.tools.utils.TaskUtils

/**
 * Headless fragment through which a checker asks the system; the answer comes back to it by
 * request code.
 */
class PermissionHelper : Fragment() {

    private class Pending(val checker: AbsPermission, val permission: Permission, val callback: RequestCallback)

    /**
     * Keyed by request code: a second request with the same code replaces the first, and the first
     * request's callback then hears no answer.
     */
    private val pending = SparseArray<Pending>()

    /**
     * Asks for the permission, then (once the system is asking) shows what it is for.
     */
    internal fun request(checker: AbsPermission, permission: Permission, callback: RequestCallback) {
        /**
         * Stored before the system is asked, so both the answer and the posted description show
         * can find it.
         */
        pending.put(permission.requestCode, Pending(checker, permission, callback))
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(permission.string), permission.requestCode)
        TaskUtils.post(PermissionDialogShowRunnable(this, requireActivity(), permission.scene, permission))
    }

    /**
     * Only while that scene's request still waits for its answer: a request already answered, or
     * one replaced by another scene's under the same code, shows nothing.
     */
    internal fun showRequestDesc(activity: FragmentActivity, scene: Int, permission: Permission) {
        val request = pending.get(permission.requestCode) ?: return
        // The scene is compared because requests for different scenes can share one request code.
        if (request.permission.scene == scene) {
            request.checker.performShowPermissionRequestDesc(activity, permission)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val request = pending.get(requestCode) ?: return
        // Removed before the callback runs, so a callback that asks again can store a fresh
        // request under the same code.
        pending.remove(requestCode)
        // Counts as granted only if every result is granted. An empty array, as when the prompt is
        // interrupted, counts as denied: [GRANTED] grants, [] denies.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            request.callback.onPermissionGranted(request.permission)
        } else {
            request.callback.onPermissionDenied(request.permission)
        }
    }

    companion object {
        private const val TAG = "PermissionHelper"

        internal fun get(activity: FragmentActivity): PermissionHelper {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? PermissionHelper)?.let { return it }
            // commitNow attaches the fragment before returning, because requestPermissions needs
            // an attached fragment.
            return PermissionHelper().also { manager.beginTransaction().add(it, TAG).commitNow() }
        }
    }
}
