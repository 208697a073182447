/*
 * Stand-in for the script engine's native Cache component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class CacheModule {

    public CacheModule() {
    }
}
