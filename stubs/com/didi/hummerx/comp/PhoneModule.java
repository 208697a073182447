package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Phone component module; no native behaviour is rebuilt here.
 */
public class PhoneModule {

    public PhoneModule() {
    }
}
