/*
 * One clock-in event: when it happened (clockInTime), what kind it was (clockInType) and which
 * work order it belongs to (woNo). Gson reads and writes it under those same keys. Instances
 * travel as entries of ClockinRequest's clockInList.
 */
package com.dalmeto.hssapp.model.clockin;

import com.google.gson.annotations.SerializedName;

public class ClockInListItem{
	@SerializedName("clockInTime")
	private long clockInTime;

	@SerializedName("clockInType")
	private String clockInType;

	@SerializedName("woNo")
	private String woNo;

	public long getClockInTime() {
		return clockInTime;
	}

	public void setClockInTime(long clockInTime) {
		this.clockInTime = clockInTime;
	}

	public void setClockInType(String type){
		this.clockInType = type;
	}

	public String getClockInType(){
		return clockInType;
	}

	public String getWoNo() {
		return woNo;
	}

	public void setWoNo(String woNo) {
		this.woNo = woNo;
	}

	@Override
 	public String toString(){
		return 
			"ClockInListItem{" + 
			"clockInType = '" + clockInType + '\'' +
			",workOrderId = '" + woNo + '\'' +
			",clockInTime = '" + clockInTime + '\'' + 
			"}";
		}
}
