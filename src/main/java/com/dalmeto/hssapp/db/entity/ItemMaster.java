/*
 * Holds one ItemsMasters row. ItemMasterDaoImpl binds itemId, itemName and itemDesc in this order.
 */
package com.dalmeto.hssapp.db.entity;

public final class ItemMaster {
    public int itemId;
    public String itemName;
    public String itemDesc;

    public ItemMaster(int itemId, String itemName, String itemDesc) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemDesc = itemDesc;
    }
}
