/*
 * Interface that declares no methods of its own and only inherits those of PictureNotesCallback.
 */
package com.dalmeto.hssapp.callback;

public interface NotesRecordCallback extends PictureNotesCallback {
}
