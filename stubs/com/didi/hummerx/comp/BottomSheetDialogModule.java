/*
 * Stand-in for the script engine's native BottomSheetDialog component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class BottomSheetDialogModule {

    public BottomSheetDialogModule() {
    }
}
