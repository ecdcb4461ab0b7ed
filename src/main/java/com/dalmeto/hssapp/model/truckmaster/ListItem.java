/*
 * Holds one parsed list entry with string fields number, recordType and lic and an int id, each
 * read by Gson from the JSON key of the same name.
 */
package com.dalmeto.hssapp.model.truckmaster;

import com.google.gson.annotations.SerializedName;

public class ListItem{

	@SerializedName("number")
	private String number;

	@SerializedName("recordType")
	private String recordType;

	@SerializedName("lic")
	private String lic;

	@SerializedName("id")
	private int id;

	public void setNumber(String number){
		this.number = number;
	}

	public String getNumber(){
		return number;
	}

	public void setRecordType(String recordType){
		this.recordType = recordType;
	}

	public String getRecordType(){
		return recordType;
	}

	public void setLic(String lic){
		this.lic = lic;
	}

	public String getLic(){
		return lic;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	/**
	 * Prints under the label ListItem2, which tells it apart in logs from the unitmaster and
	 * syncinfo entries that print as ListItem.
	 */
	@Override
 	public String toString(){
		return 
			"ListItem2{" + 
			"number = '" + number + '\'' + 
			",recordType = '" + recordType + '\'' + 
			",lic = '" + lic + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
