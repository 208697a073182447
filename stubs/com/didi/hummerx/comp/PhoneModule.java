/*
 * Stand-in for the script engine's native Phone component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class PhoneModule {

    public PhoneModule() {
    }
}
