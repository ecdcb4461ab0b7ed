/*
 * Holds a police sign-off record as Gson reads it: an agencyName and a policeName, fromTime and
 * toTime strings, and an int fileId, with plain accessors.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class PoliceSign{

	/**
	 * The JSON key is AgencyName with a capital A, so the annotation, not the field name, decides
	 * which key Gson reads.
	 */
	@SerializedName(value="AgencyName")
	private String agencyName;

	@SerializedName(value="policeName")
	private String policeName;

	/**
	 * Times are kept as text with no parsing, so nothing here checks that fromTime comes before
	 * toTime.
	 */
	@SerializedName(value="fromTime")
	private String fromTime;

	@SerializedName(value="toTime")
	private String toTime;

	@SerializedName(value="fileId")
	private int fileId;

	public void setAgencyName(String agencyName){
		this.agencyName = agencyName;
	}

	public String getAgencyName(){
		return agencyName;
	}

	public void setPoliceName(String policeName){
		this.policeName = policeName;
	}

	public String getPoliceName(){
		return policeName;
	}

	public void setFromTime(String fromTime){
		this.fromTime = fromTime;
	}

	public String getFromTime(){
		return fromTime;
	}

	public void setToTime(String toTime){
		this.toTime = toTime;
	}

	public String getToTime(){
		return toTime;
	}

	public void setFileId(int fileId){
		this.fileId = fileId;
	}

	public int getFileId(){
		return fileId;
	}

	@Override
 	public String toString(){
		return 
			"PoliceSign{" + 
			"agencyName = '" + agencyName + '\'' + 
			",policeName = '" + policeName + '\'' + 
			",fromTime = '" + fromTime + '\'' + 
			",toTime = '" + toTime + '\'' + 
			",fileId = '" + fileId + '\'' + 
			"}";
		}
}
