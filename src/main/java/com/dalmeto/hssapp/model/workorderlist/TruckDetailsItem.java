/*
 * Describes one truck entry on a work order, mapped field for field to JSON by Gson through
 * @SerializedName. It joins the vehicle's own data (number, year, lic, vin, model, desc) with the
 * crew it is assigned to, by crewId and crewName. Plain accessors store or return each value.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class TruckDetailsItem{

	@SerializedName("truckId")
	private int truckId;

	@SerializedName("number")
	private String number;

	/**
	 * An int, so an absent year key reads as 0 rather than null.
	 */
	@SerializedName("year")
	private int year;

	@SerializedName("lic")
	private String lic;

	@SerializedName("crewId")
	private int crewId;

	@SerializedName("vin")
	private String vin;

	@SerializedName("model")
	private String model;

	@SerializedName("crewName")
	private String crewName;

	/**
	 * Kept apart from truckId, and nothing here links the two ids, so each has to be set on its
	 * own.
	 */
	@SerializedName("truckUsedId")
	private int truckUsedId;

	/**
	 * Gson binds the field itself, so the JSON key stays isTruck even though the accessors are
	 * named isTruck and setTruck.
	 */
	@SerializedName("isTruck")
	private boolean isTruck;

	@SerializedName("desc")
	private String desc;


	public void setTruckId(int truckId){
		this.truckId = truckId;
	}

	public int getTruckId(){
		return truckId;
	}

	public void setNumber(String number){
		this.number = number;
	}

	public String getNumber(){
		return number;
	}

	public void setYear(int year){
		this.year = year;
	}

	public int getYear(){
		return year;
	}

	public void setLic(String lic){
		this.lic = lic;
	}

	public String getLic(){
		return lic;
	}

	public void setCrewId(int crewId){
		this.crewId = crewId;
	}

	public int getCrewId(){
		return crewId;
	}

	public void setVin(String vin){
		this.vin = vin;
	}

	public String getVin(){
		return vin;
	}

	public void setModel(String model){
		this.model = model;
	}

	public String getModel(){
		return model;
	}

	public void setCrewName(String crewName){
		this.crewName = crewName;
	}

	public String getCrewName(){
		return crewName;
	}

	public void setTruckUsedId(int truckUsedId){
		this.truckUsedId = truckUsedId;
	}

	public int getTruckUsedId(){
		return truckUsedId;
	}

	public void setDesc(String desc){
		this.desc = desc;
	}

	public String getDesc(){
		return desc;
	}

	public boolean isTruck() {
		return isTruck;
	}

	public void setTruck(boolean truck) {
		isTruck = truck;
	}

	@Override
 	public String toString(){
		// Quotes each value and prints null for any string that was never set.
		return 
			"TruckDetailsItem{" + 
			"truckId = '" + truckId + '\'' + 
			",number = '" + number + '\'' + 
			",year = '" + year + '\'' + 
			",lic = '" + lic + '\'' + 
			",crewId = '" + crewId + '\'' + 
			",vin = '" + vin + '\'' + 
			",model = '" + model + '\'' + 
			",crewName = '" + crewName + '\'' + 
			",truckUsedId = '" + truckUsedId + '\'' + 
			",desc = '" + desc + '\'' + 
			"}";
		}
}
