/*
 * Describes the write-external-storage permission, with SdCardPermission as its checker. It is not
 * checked on page start and is not compulsive, and it uses request code 5 and scene 0.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class SdCardH5TakePicPermission internal constructor() :
    PermissionServiceProvider.Permission {

    override fun getCheckerClz(): Class<SdCardPermission> {
        return SdCardPermission::class.java
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }

    override fun getRequestCode(): Int {
        return 5
    }

    override fun getDesc(): String {
        return "存储"
    }

    override fun getString(): String {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getScene(): Int {
        return 0
    }
}
