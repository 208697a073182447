/*
 * Stand-in for the foundation net SDK's HTTP methods; the app only uses GET.
 */
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET
}
