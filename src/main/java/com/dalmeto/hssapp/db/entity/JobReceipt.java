/*
 * Plain holder for one receipt row of a woNo, with public mutable fields. The constructor fills
 * every field except idIncrement, which stays 0 until something assigns it.
 */
package com.dalmeto.hssapp.db.entity;

public final class JobReceipt {
    public int idIncrement;
    public double amt;
    public int billsFileId;
    public String receiptName;
    public String paymentType;
    public String woNo;
    public String fileName;

    public JobReceipt(double amt, int billsFileId, String receiptName, String paymentType, String woNo, String fileName) {
        this.amt = amt;
        this.billsFileId = billsFileId;
        this.receiptName = receiptName;
        this.paymentType = paymentType;
        this.woNo = woNo;
        this.fileName = fileName;
    }
}
