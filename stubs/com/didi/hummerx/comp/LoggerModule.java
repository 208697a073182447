/*
 * Stand-in for the script engine's native Logger component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class LoggerModule {

    public LoggerModule() {
    }
}
