package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Omega component module; no native behaviour is rebuilt here.
 */
public class OmegaModule {

    public OmegaModule() {
    }
}
