/*
 * Describes the READ_PHONE_STATE permission for an H5 use. It is checked by PhoneInfoPermission,
 * uses request code 6, takes its scene from PhoneInfoPermission.H5_TAKE, and is neither compulsive
 * nor checked when a page starts.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class PhoneInfoH5TakePermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<PhoneInfoPermission> {
        return PhoneInfoPermission::class.java
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }

    override fun getRequestCode(): Int {
        return 6
    }

    override fun getDesc(): String {
        return "读取设备信息"
    }
    override fun getString(): String {
        return Manifest.permission.READ_PHONE_STATE
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getScene(): Int {
        return PhoneInfoPermission.H5_TAKE
    }
}
