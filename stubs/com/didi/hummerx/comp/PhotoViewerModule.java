package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native PhotoViewer component module; no native behaviour is rebuilt here.
 */
public class PhotoViewerModule {

    public PhotoViewerModule() {
    }
}
