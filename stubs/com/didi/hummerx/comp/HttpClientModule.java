/*
 * Stand-in for the script engine's native HttpClient component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class HttpClientModule {

    public HttpClientModule() {
    }
}
