/*
 * Plain holder that ties a vendor and a material to a woNo. qty is kept as text rather than a
 * number, and the constructor leaves idIncrement at 0.
 */
package com.dalmeto.hssapp.db.entity;

public final class MaterialEntity {
    public int idIncrement;
    public int vendorId;
    public int materialId;
    public String qty;
    public String woNo;
    public String vendorCode;

    public MaterialEntity(int vendorId, int materialId, String qty, String woNo, String vendorCode) {
        this.vendorId = vendorId;
        this.materialId = materialId;
        this.qty = qty;
        this.woNo = woNo;
        this.vendorCode = vendorCode;
    }
}
