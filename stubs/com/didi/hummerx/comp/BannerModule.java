/*
 * Stand-in for the script engine's native Banner component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class BannerModule {

    public BannerModule() {
    }
}
