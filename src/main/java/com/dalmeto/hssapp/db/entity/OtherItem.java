/*
 * Plain holder for one extra item of a woNo. Estimated and actual quantities are doubles, and
 * selected is a flag. Every field except idIncrement comes from the constructor; idIncrement stays
 * 0 until it is assigned.
 */
package com.dalmeto.hssapp.db.entity;

public final class OtherItem {
    public int idIncrement;
    public String uom;
    public String woNo;
    public double estimatedQty;
    public String name;
    public String desc;
    public int id;
    public double actualQty;
    public int itemId;
    public boolean selected;

    public OtherItem(String uom, String woNo, double estimatedQty, String name, String desc, int id, double actualQty, int itemId, boolean selected) {
        this.uom = uom;
        this.woNo = woNo;
        this.estimatedQty = estimatedQty;
        this.name = name;
        this.desc = desc;
        this.id = id;
        this.actualQty = actualQty;
        this.itemId = itemId;
        this.selected = selected;
    }
}
