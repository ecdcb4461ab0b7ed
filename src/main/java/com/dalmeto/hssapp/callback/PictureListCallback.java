/*
 * Interface that declares no methods of its own and only inherits those of ImageFileListCallback.
 */
package com.dalmeto.hssapp.callback;

public interface PictureListCallback extends ImageFileListCallback {
}
