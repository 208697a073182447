/*
 * Describes the RECORD_AUDIO permission. It is checked by RecordPermission, uses request code 4
 * and scene 3, and is not compulsive. Unlike the face-verify camera and H5 phone-info permissions,
 * it is checked when a page starts.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class RecordAudioPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<RecordPermission> {
        return RecordPermission::class.java
    }

    override fun checkOnPageStarted(): Boolean {
        return true
    }

    override fun getRequestCode(): Int {
        return 4
    }

    override fun getDesc(): String {
        return "麦克风"
    }
    override fun getString(): String {
        return Manifest.permission.RECORD_AUDIO
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getScene(): Int {
        return 3
    }
}
