package com.didichuxing.foundation.net.http;

/**
 * Stand-in for the didichuxing foundation net SDK's HTTP methods; the app only uses GET.
 */
public enum HttpMethod {
    GET
}
