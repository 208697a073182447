package com.didichuxing.foundation.net.rpc.http;

/**
 * Stand-in for the didichuxing foundation net SDK's HTTP response. Nothing in this app reads one;
 * it types what the Casper HTTP delegate returns.
 */
public class HttpRpcResponse {
}
