/*
 * Holds one entry of UnitsMasterResponse's list: an int unitsId with recordType and unitsDesc
 * strings, each read by Gson from the key of the same name.
 */
package com.dalmeto.hssapp.model.unitmaster;

import com.google.gson.annotations.SerializedName;

public class ListItem{

	/**
	 * A missing unitsId key leaves the int at 0, so a 0 here cannot be told apart from an absent
	 * key.
	 */
	@SerializedName("unitsId")
	private int unitsId;

	@SerializedName("recordType")
	private String recordType;

	@SerializedName("unitsDesc")
	private String unitsDesc;

	public void setUnitsId(int unitsId){
		this.unitsId = unitsId;
	}

	public int getUnitsId(){
		return unitsId;
	}

	public void setRecordType(String recordType){
		this.recordType = recordType;
	}

	public String getRecordType(){
		return recordType;
	}

	public void setUnitsDesc(String unitsDesc){
		this.unitsDesc = unitsDesc;
	}

	public String getUnitsDesc(){
		return unitsDesc;
	}

	@Override
 	public String toString(){
		return 
			"ListItem{" + 
			"unitsId = '" + unitsId + '\'' + 
			",recordType = '" + recordType + '\'' + 
			",unitsDesc = '" + unitsDesc + '\'' + 
			"}";
		}
}
