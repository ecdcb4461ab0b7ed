/*
 * Holds cancellation data as Gson reads it from JSON: a reason, a time, a spokeTo name and a
 * status code, with plain accessors for each.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class CancelledDetails{

	@SerializedName(value="reason")
	private String reason;

	/**
	 * time is a long number, not text, and a missing key leaves it at 0.
	 */
	@SerializedName(value="time")
	private long time;

	@SerializedName(value="spokeTo")
	private String spokeTo;

	/**
	 * The int codes are not interpreted anywhere in this class, and a missing key leaves 0.
	 */
	@SerializedName(value="status")
	private int status;

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setTime(long time){
		this.time = time;
	}

	public long getTime(){
		return time;
	}

	public void setSpokeTo(String spokeTo){
		this.spokeTo = spokeTo;
	}

	public String getSpokeTo(){
		return spokeTo;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"WoListItem{" + 
			"reason = '" + reason + '\'' + 
			",time = '" + time + '\'' + 
			",spokeTo = '" + spokeTo + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
