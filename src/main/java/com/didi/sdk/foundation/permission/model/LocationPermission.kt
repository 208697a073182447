/*
 * Location checker: PermissionRequester's denial handling plus its own request description.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission

/**
 * Checker of the location descriptors.
 */
class LocationPermission : PermissionRequester() {

    companion object {
        /**
         * Created on the first get and reused, so every caller shares one checker and its tracked
         * dialog ids.
         */
        private val instance by lazy { LocationPermission() }

        @JvmStatic
        fun get(): LocationPermission = instance
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission) {
        showPermissionRequestDesc(activity, "定位权限使用说明", "用于获取您的位置，为您派送附近的订单并记录行程")
    }
}
