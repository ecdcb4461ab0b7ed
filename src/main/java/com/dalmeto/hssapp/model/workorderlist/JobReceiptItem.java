/*
 * One receipt entry as Gson reads it: a receiptName, an int billsFileId, an amount in amt and a
 * paymentType string, with plain accessors.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class JobReceiptItem{

	@SerializedName(value="receiptName")
	private String receiptName;

	@SerializedName(value="billsFileId")
	private int billsFileId;

	/**
	 * amt is a binary double, so amounts like 0.1 are not exact, and adding 0.1 and 0.2 gives
	 * 0.30000000000000004. No currency or rounding is applied here.
	 */
	@SerializedName(value="amt")
	private double amt;

	@SerializedName(value="paymentType")
	private String paymentType;

	public void setReceiptName(String receiptName){
		this.receiptName = receiptName;
	}

	public String getReceiptName(){
		return receiptName;
	}

	public void setBillsFileId(int billsFileId){
		this.billsFileId = billsFileId;
	}

	public int getBillsFileId(){
		return billsFileId;
	}

	public void setAmt(double amt){
		this.amt = amt;
	}

	public double getAmt(){
		return amt;
	}

	public void setPaymentType(String paymentType){
		this.paymentType = paymentType;
	}

	public String getPaymentType(){
		return paymentType;
	}

	@Override
 	public String toString(){
		return 
			"JobReceiptItem{" + 
			"receiptName = '" + receiptName + '\'' + 
			",billsFileId = '" + billsFileId + '\'' + 
			",amt = '" + amt + '\'' + 
			",paymentType = '" + paymentType + '\'' + 
			"}";
		}
}
