package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native UniPay component module; no native behaviour is rebuilt here.
 */
public class UniPayModule {

    public UniPayModule() {
    }
}
