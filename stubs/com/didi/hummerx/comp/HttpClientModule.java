package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native HttpClient component module; no native behaviour is rebuilt here.
 */
public class HttpClientModule {

    public HttpClientModule() {
    }
}
