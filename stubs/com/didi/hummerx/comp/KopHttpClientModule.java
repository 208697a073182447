/*
 * Stand-in for the script engine's native KopHttpClient component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class KopHttpClientModule {

    public KopHttpClientModule() {
    }
}
