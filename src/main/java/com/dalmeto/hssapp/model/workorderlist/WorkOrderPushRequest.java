/*
 * Wraps one work order for sending to the server: the order under woDetails, a serverDateTime held
 * as a long, and empId and tokenId strings.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class WorkOrderPushRequest{

	private String empId;

	private String tokenId;

	@SerializedName("woDetails")
	private WorkOrderResponseItem woDetails;

	@SerializedName("serverDateTime")
	private long serverDateTime;

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public WorkOrderResponseItem getWoDetails() {
		return woDetails;
	}

	public void setWoDetails(WorkOrderResponseItem woDetails) {
		this.woDetails = woDetails;
	}

	public void setServerDateTime(long serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public long getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"WorkOrderListResponse{" + 
			"list = '" + woDetails + '\'' +
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
