/*
 * Holds one delivery item row of a work order: unit, item, actual quantity and a selected flag.
 */
package com.dalmeto.hssapp.db.entity;

public final class DeliveryItem {
    /**
     * The constructor leaves idIncrement unset, so a newly built object has 0 here.
     */
    public int idIncrement;
    public int unitsID;
    public int itemId;
    public double actualQty;
    public String woNo;
    public int id;
    public boolean selected;

    public DeliveryItem(int unitsID, int itemId, double actualQty, String woNo, int id, boolean selected) {
        this.unitsID = unitsID;
        this.itemId = itemId;
        this.actualQty = actualQty;
        this.woNo = woNo;
        this.id = id;
        this.selected = selected;
    }
}
