/*
 * Delivers one loaded CrewNote; implementers must also provide whatever KCallback declares.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.CrewNote;

public interface CrewNoteCallback extends KCallback {
    void onItemLoaded(CrewNote item);
}
