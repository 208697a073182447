/*
 * Stand-in for the script engine's native PhotoViewer component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class PhotoViewerModule {

    public PhotoViewerModule() {
    }
}
