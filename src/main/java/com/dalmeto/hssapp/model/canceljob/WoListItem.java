/*
 * One entry in a cancel-job request's woList. It names the work order by woNo and carries reason,
 * spokeTo, a long time and an int status, each under its own @SerializedName key. Instances are
 * built with the setters and serialized inside CancelJobRequest.
 */
package com.dalmeto.hssapp.model.canceljob;

import com.google.gson.annotations.SerializedName;

public class WoListItem{

	@SerializedName("reason")
	private String reason;

	@SerializedName("time")
	private long time;

	@SerializedName("woNo")
	private String woNo;

	@SerializedName("spokeTo")
	private String spokeTo;

	@SerializedName("status")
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

	public void setWoNo(String woNo){
		this.woNo = woNo;
	}

	public String getWoNo(){
		return woNo;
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
			",woNo = '" + woNo + '\'' + 
			",spokeTo = '" + spokeTo + '\'' + 
			",status = '" + status + '\'' +
			"}";
		}
}
