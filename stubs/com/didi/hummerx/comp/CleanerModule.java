package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Cleaner component module; no native behaviour is rebuilt here.
 */
public class CleanerModule {

    public CleanerModule() {
    }
}
