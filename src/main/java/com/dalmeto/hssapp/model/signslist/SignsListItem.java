/*
 * Holds one sign entry as Gson maps it from JSON, each field bound to the key in its
 * @SerializedName; SignsListResponse carries a list of these, and the accessors only read or
 * replace single fields.
 */
package com.dalmeto.hssapp.model.signslist;

import com.google.gson.annotations.SerializedName;

public class SignsListItem{

	@SerializedName("mutcdNo")
	private String mutcdNo;

	@SerializedName("signName")
	private String signName;

	@SerializedName("recordType")
	private String recordType;

	@SerializedName("signDesc")
	private String signDesc;

	/**
	 * A Java int, so a JSON object without a signId key leaves it at 0, not null.
	 */
	@SerializedName("signId")
	private int signId;

	public void setMutcdNo(String mutcdNo){
		this.mutcdNo = mutcdNo;
	}

	public String getMutcdNo(){
		return mutcdNo;
	}

	public void setSignName(String signName){
		this.signName = signName;
	}

	public String getSignName(){
		return signName;
	}

	public void setRecordType(String recordType){
		this.recordType = recordType;
	}

	public String getRecordType(){
		return recordType;
	}

	public void setSignDesc(String signDesc){
		this.signDesc = signDesc;
	}

	public String getSignDesc(){
		return signDesc;
	}

	public void setSignId(int signId){
		this.signId = signId;
	}

	public int getSignId(){
		return signId;
	}

	/**
	 * Wraps every value in single quotes, the int signId included, and a null string field prints
	 * as null.
	 */
	@Override
 	public String toString(){
		return 
			"SignsListItem{" + 
			"mutcdNo = '" + mutcdNo + '\'' + 
			",signName = '" + signName + '\'' + 
			",recordType = '" + recordType + '\'' + 
			",signDesc = '" + signDesc + '\'' + 
			",signId = '" + signId + '\'' + 
			"}";
		}
}
