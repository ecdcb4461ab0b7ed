/*
 * One clock-in entry as Gson reads it from JSON, with a time as a long, an int type id and a
 * reason string. CrewItem keeps a list of these entries.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class ClockInListItems{

	/**
	 * Stored as a raw long with no unit or time zone applied here, and a missing key leaves 0.
	 */
	@SerializedName(value="clockInTime")
	private long clockInTime;

	@SerializedName(value="clockInTypeId")
	private int clockInTypeId;

	@SerializedName(value="reason")
	private String reason;

	public long getClockInTime() {
		return clockInTime;
	}

	public void setClockInTime(long clockInTime) {
		this.clockInTime = clockInTime;
	}

	public int getClockInTypeId() {
		return clockInTypeId;
	}

	public void setClockInTypeId(int clockInTypeId) {
		this.clockInTypeId = clockInTypeId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
 	public String toString(){
		return 
			"ClockInListItem{" +
			",clockInTime = '" + clockInTime + '\'' + 
			",clockInTypeId = '" + clockInTypeId + '\'' + 
			",reason = '" + reason + '\'' + 
			"}";
		}
}
