package com.didi.sdk.business.modesettings.model

/**
 * The listen-mode settings the server answers (parsed with Gson).
 */
class ListenModeResponse {
    var data: Data? = null

    class Data {
        /** The order filter settings, as the server sends them. */
        var fiterOrder: Map<String, Any?>? = null
    }
}
