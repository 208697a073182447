package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Logger component module; no native behaviour is rebuilt here.
 */
public class LoggerModule {

    public LoggerModule() {
    }
}
