/*
 * Groups an employee id, a token and a list of ClockInListItem entries for one clock-in
 * submission. The fields carry no @SerializedName, so Gson uses the field names as keys.
 */
package com.dalmeto.hssapp.model.clockin;

import java.util.List;

public class ClockinRequest{

	private String empId;

	private String tokenId;

	/**
	 * The caller's list is stored by reference. A null list is left out of the JSON under Gson's
	 * default settings.
	 */
	private List<ClockInListItem> clockInList;

	public void setEmpId(String empId){
		this.empId = empId;
	}

	public String getEmpId(){
		return empId;
	}

	public void setTokenId(String tokenId){
		this.tokenId = tokenId;
	}

	public String getTokenId(){
		return tokenId;
	}

	public void setClockInList(List<ClockInListItem> clockInList){
		this.clockInList = clockInList;
	}

	public List<ClockInListItem> getClockInList(){
		return clockInList;
	}
}
