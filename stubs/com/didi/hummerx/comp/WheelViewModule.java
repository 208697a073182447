/*
 * Stand-in for the script engine's native WheelView component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class WheelViewModule {

    public WheelViewModule() {
    }
}
