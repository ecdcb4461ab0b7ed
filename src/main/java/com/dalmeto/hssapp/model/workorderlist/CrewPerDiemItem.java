/*
 * Holds a per-diem day count for one crew member, keyed by an int crewId and carrying a crewName
 * and an id. Gson fills it from JSON, and the accessors only store and return values.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class CrewPerDiemItem{

	@SerializedName(value="days")
	private int days;

	@SerializedName(value="crewId")
	private int crewId;

	@SerializedName(value="crewName")
	private String crewName;

	/**
	 * id is a String while crewId is an int, so the two cannot be mixed without a conversion.
	 */
	@SerializedName(value="id")
	private String id;

	public void setDays(int days){
		this.days = days;
	}

	public int getDays(){
		return days;
	}

	public void setCrewId(int crewId){
		this.crewId = crewId;
	}

	public int getCrewId(){
		return crewId;
	}

	public String getCrewName() {
		return crewName;
	}

	public void setCrewName(String crewName) {
		this.crewName = crewName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
 	public String toString(){
		return 
			"CrewPerDiemItem{" + 
			"days = '" + days + '\'' + 
			",crewId = '" + crewId + '\'' +
			",crewName = '" + crewName + '\'' +
			",id = '" + id + '\'' +
			"}";
		}
}
