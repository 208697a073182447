/*
 * Stand-in for the script engine's native Omega component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class OmegaModule {

    public OmegaModule() {
    }
}
