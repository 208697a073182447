/*
 * Passes network requests from library code to handlers supplied by the host. The host assigns
 * casperNet and hummerNet, and the internal casperRequest and hummerRequest pass every argument on
 * unchanged to whichever handler is set. While a handler is unset, its request call does nothing
 * and casperRequest returns null.
 */
package com.lorretro.libdynamic.net

import com.didi.hummer.adapter.http.HttpCallback
import com.didi.hummer.adapter.http.IHttpAdapter
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import java.lang.reflect.Type

object DynamicNet {

    interface CasperHttpDelegate {

        fun casperRequest(url: String,
                          method: HttpMethod = HttpMethod.GET,
                          queryParams: Map<String, Any?>? = null,
                          params: Map<String, Any?>? = null,
                          headers: Map<String, Any?>? = null,
                          mimeType: MimeType? = null): HttpRpcResponse?
    }

    interface HummerHttpDelegate : IHttpAdapter {

        /**
         * By default no URL is substituted, so implementers only override this when they need to.
         */
        override fun onUrlIntercept(orgUrl: String?): String? {
            return null
        }

        /**
         * The default body is empty, so a delegate that does not override it never invokes the
         * callback.
         */
        override fun <T : Any?> request(
            url: String?,
            method: String?,
            timeout: Int,
            headers: Map<String?, Any?>?,
            params: Map<String?, Any?>?,
            callback: HttpCallback<T>?,
            type: Type?
        ) {
        }

    }

    var casperNet: CasperHttpDelegate? = null

    var hummerNet: HummerHttpDelegate? = null

    internal fun casperRequest(url: String,
                               method: HttpMethod = HttpMethod.GET,
                               queryParams: Map<String, Any?>? = null,
                               params: Map<String, Any?>? = null,
                               headers: Map<String, Any?>? = null,
                               mimeType: MimeType? = null): HttpRpcResponse? {
        // A null delegate yields null, the same result as a delegate that returns null.
        return casperNet?.casperRequest(url, method, queryParams, params, headers, mimeType)
    }

    internal fun <T : Any?> hummerRequest(
        url: String?,
        method: String?,
        timeout: Int,
        headers: Map<String?, Any?>?,
        params: Map<String?, Any?>?,
        callback: HttpCallback<T>?,
        type: Type?
    ) {
        // With hummerNet unset, this returns without ever invoking the callback.
        hummerNet?.request(url, method, timeout, headers, params, callback, type)
    }
}
