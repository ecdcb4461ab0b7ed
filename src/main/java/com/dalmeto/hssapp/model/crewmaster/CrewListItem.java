/*
 * One crew record from the crew master list: a numeric id, a name, a recordType string and a
 * hasLicense flag, each mapped by Gson from the key of the same name. Values are stored as
 * delivered, with no checks.
 */
package com.dalmeto.hssapp.model.crewmaster;

import com.google.gson.annotations.SerializedName;

public class CrewListItem{

	@SerializedName("hasLicense")
	private boolean hasLicense;

	@SerializedName("recordType")
	private String recordType;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	public void setHasLicense(boolean hasLicense){
		this.hasLicense = hasLicense;
	}

	public boolean isHasLicense(){
		return hasLicense;
	}

	public void setRecordType(String recordType){
		this.recordType = recordType;
	}

	public String getRecordType(){
		return recordType;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	@Override
 	public String toString(){
		return 
			"CrewListItem{" + 
			"hasLicense = '" + hasLicense + '\'' + 
			",recordType = '" + recordType + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
