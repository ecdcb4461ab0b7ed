/*
 * Delivers one PictureNotesEntity record, as LoadRecordTask does after its lookup.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.PictureNotesEntity;

public interface PictureNotesCallback {
    void onRecordLoaded(PictureNotesEntity picture);
}
