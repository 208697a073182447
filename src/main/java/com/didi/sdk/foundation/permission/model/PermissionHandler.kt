package com.didi.sdk.foundation.permission.model

/**
 * The same checker as PermissionRequester, under the name the tracked retry uses.
 */
typealias PermissionHandler = PermissionRequester
