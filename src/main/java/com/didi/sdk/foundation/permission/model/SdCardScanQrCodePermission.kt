/*
 * Describes the write-external-storage permission with SdCardPermission as checker. It matches
 * SdCardH5TakePicPermission in request code 5, label and non-compulsive flag, and differs only in
 * being checked on page start and in using scene 1.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class SdCardScanQrCodePermission internal constructor() :
    PermissionServiceProvider.Permission {

    override fun getCheckerClz(): Class<SdCardPermission> {
        return SdCardPermission::class.java
    }

    override fun checkOnPageStarted(): Boolean {
        return true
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
        return 1
    }
}
