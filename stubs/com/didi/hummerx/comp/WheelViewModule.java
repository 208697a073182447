package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native WheelView component module; no native behaviour is rebuilt here.
 */
public class WheelViewModule {

    public WheelViewModule() {
    }
}
