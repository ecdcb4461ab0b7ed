/*
 * Delivers a list of AttachmentFile rows, as LoadItemsTask does after loading.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.AttachmentFile;

import java.util.List;

public interface ItemsCallback {
    void onItemsLoaded(List<AttachmentFile> items);
}
