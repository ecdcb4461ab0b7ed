package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.ImageFile;

import java.util.List;

/**
 * LoadWarehouseListTask calls this on the main thread with the loaded image files.
 */
public interface ImageFileListCallback {
    // This method gets fired when items are loaded
    void onItemsLoaded(List<ImageFile> items);
}
