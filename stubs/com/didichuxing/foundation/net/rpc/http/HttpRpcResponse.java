/*
 * Stand-in for the foundation net SDK's HTTP response. Nothing in this app reads one;
 * it types what the Casper HTTP delegate returns.
 */
package com.didichuxing.foundation.net.rpc.http;

public class HttpRpcResponse {
}
