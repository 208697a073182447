/*
 * A stateless singleton that calls PermissionRequester.report once for each run.
 */
package com.didi.sdk.foundation.permission.model

/**
 * 上报Runnable
 *
 */
internal object StatReportRunnable : Runnable {

    override fun run() {
        PermissionRequester.report(
            6,
            "3"
        )
    }
}
