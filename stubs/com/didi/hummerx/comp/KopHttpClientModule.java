package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native KopHttpClient component module; no native behaviour is rebuilt here.
 */
public class KopHttpClientModule {

    public KopHttpClientModule() {
    }
}
