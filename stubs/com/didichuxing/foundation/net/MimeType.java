package com.didichuxing.foundation.net;

/**
 * Stand-in for the didichuxing foundation net SDK's MIME type of a request body. Nothing in this
 * app reads one; it types the parameter the Casper HTTP delegate is handed.
 */
public class MimeType {
}
