/*
 * Stand-in for the script engine's native Cleaner component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class CleanerModule {

    public CleanerModule() {
    }
}
