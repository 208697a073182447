package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Banner component module; no native behaviour is rebuilt here.
 */
public class BannerModule {

    public BannerModule() {
    }
}
