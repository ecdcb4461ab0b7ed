/*
 * Hands a listener one CustomerSignEntity, as LoadItemTask does after its lookup.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.CustomerSignEntity;

public interface CustomerSignCallback {
    void onItemLoaded(CustomerSignEntity item);
}
