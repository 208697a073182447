/*
 * Gives the permission-deny limit: a null config or a non-positive grantPermissionTimeout falls
 * back to 3*60*1000 = 180000, which is three minutes in milliseconds.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.RecordServiceProvider

fun RecordServiceProvider.AudioRecordConfig?.getMaxPermisDenyDuration(): Long {
    var result = this?.grantPermissionTimeout?.toLong() ?: 0L
    if (result <= 0) {
        result = 3 * 60 * 1000L
    }
    return result
}
