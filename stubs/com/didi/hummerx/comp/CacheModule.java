package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Cache component module; no native behaviour is rebuilt here.
 */
public class CacheModule {

    public CacheModule() {
    }
}
