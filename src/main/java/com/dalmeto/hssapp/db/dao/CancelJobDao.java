/*
 * Declares the CacheEntry2 store: insert a record, mark one synced by key, and list unsynced
 * WoListItem entries or their woNo strings.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.CacheEntry2;
import com.dalmeto.hssapp.model.canceljob.WoListItem;

import java.util.List;

public interface CancelJobDao {
    void insert(CacheEntry2 record);

    void markSynced(String key);

    List<WoListItem> getUnsynced();

    List<String> getUnsyncedWoNos();
}
