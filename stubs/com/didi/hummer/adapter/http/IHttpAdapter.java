/*
 * Stand-in for the Hummer SDK's HTTP adapter: how the engine sends the requests its scripts make.
 */
package com.didi.hummer.adapter.http;

import java.lang.reflect.Type;
import java.util.Map;

public interface IHttpAdapter {

    /** A URL to use instead of orgUrl, or null to keep it. */
    String onUrlIntercept(String orgUrl);

    <T> void request(String url, String method, int timeout, Map<String, Object> headers,
                     Map<String, Object> params, HttpCallback<T> callback, Type type);
}
