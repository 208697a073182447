package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native BottomSheetDialog component module; no native behaviour is rebuilt here.
 */
public class BottomSheetDialogModule {

    public BottomSheetDialogModule() {
    }
}
