/*
 * Stand-in for the script engine's native UniPay component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class UniPayModule {

    public UniPayModule() {
    }
}
