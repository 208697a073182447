package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native ImagePicker component module; no native behaviour is rebuilt here.
 */
public class ImagePickerModule {

    public ImagePickerModule() {
    }
}
