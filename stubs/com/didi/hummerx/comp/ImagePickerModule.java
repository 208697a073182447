/*
 * Stand-in for the script engine's native ImagePicker component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class ImagePickerModule {

    public ImagePickerModule() {
    }
}
