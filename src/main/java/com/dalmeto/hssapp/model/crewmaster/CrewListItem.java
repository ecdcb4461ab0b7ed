package com.dalmeto.hssapp.model.crewmaster;

import com.google.gson.a.c_2;

/**
 * One crew member record from the crew master list.
 */
public class CrewListItem{

	@c_2(a = "hasLicense")
	private boolean hasLicense;

	@c_2(a = "recordType")
	private String recordType;

	@c_2(a = "name")
	private String name;

	@c_2(a = "id")
	private int id;

	public void setHasLicense(boolean hasLicense){
		this.hasLicense = hasLicense;
	}

	/**
	 * The getter name keeps the is prefix on hasLicense as it stands.
	 */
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
