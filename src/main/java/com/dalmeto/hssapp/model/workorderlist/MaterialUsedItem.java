/*
 * One used-material entry as Gson reads it. It names a vendor by an int vendorId and a String
 * vendorCode, and a material by an int materialId, with the quantity in qty.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class MaterialUsedItem{

    @SerializedName(value="vendorId")
    private int vendorId;

    @SerializedName(value="materialId")
    private int materialId;

    /**
     * qty is a String, not a number, so nothing here parses or checks it. Any arithmetic needs the
     * caller to convert it first.
     */
    @SerializedName(value="qty")
    private String qty;

    @SerializedName(value="vendorCode")
    private String vendorCode;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setVendorId(int vendorId){
        this.vendorId = vendorId;
    }

    public int getVendorId(){
        return vendorId;
    }

    public void setMaterialId(int materialId){
        this.materialId = materialId;
    }

    public int getMaterialId(){
        return materialId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    @Override
    public String toString(){
        return
                "VendorsListItem{" +
                        ",vendorId = '" + vendorId + '\'' +
                        ",materialId = '" + materialId + '\'' +
                        ",qty = '" + qty + '\'' +
                        ",vendorCode = '" + vendorCode + '\'' +
                        "}";
    }
}
