/*
 * Stand-in for the Hummer SDK's HTTP result callback. Nothing in this app calls it; it types the
 * callback an {@link IHttpAdapter} is handed.
 */
package com.didi.hummer.adapter.http;

public interface HttpCallback<T> {
}
