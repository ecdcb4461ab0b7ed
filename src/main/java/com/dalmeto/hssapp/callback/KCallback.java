/*
 * Interface that hands a single loaded CrewNote to its caller through onItemLoaded.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.CrewNote;

public interface KCallback {
    void onItemLoaded(CrewNote item);
}
