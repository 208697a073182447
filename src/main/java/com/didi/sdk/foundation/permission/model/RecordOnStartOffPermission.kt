/*
 * Describes a compulsive audio-recording permission that is checked through RecordPermission, with
 * scene 0. It is not checked when a page starts.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class RecordOnStartOffPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getDesc(): String = "\u9ea6\u514b\u98ce"

    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun getCheckerClz(): Class<RecordPermission> = RecordPermission::class.java

    /**
     * Request code 4 keeps this permission apart from codes 1 and 2, which the location
     * permissions use.
     */
    override fun getRequestCode(): Int = 4

    override fun checkOnPageStarted(): Boolean = false

    override fun getScene(): Int {
        return 0
    }

    override fun isCompulsive(): Boolean {
        return true
    }
}
