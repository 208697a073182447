/*
 * Stand-in for the foundation net SDK's MIME type of a request body. Nothing in this
 * app reads one; it types the parameter the Casper HTTP delegate is handed.
 */
package com.didichuxing.foundation.net;

public class MimeType {
}
