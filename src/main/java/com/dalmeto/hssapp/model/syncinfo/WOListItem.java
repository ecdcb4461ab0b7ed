package com.dalmeto.hssapp.model.syncinfo;

import com.google.gson.a.c_2;

/**
 * One work-order entry inside SyncInfoResponse.
 */
public class WOListItem{

	@c_2(a = "woId")
	private int woId;

	@c_2(a = "woStatus")
	private String woStatus;

	@c_2(a = "woNo")
	private String woNo;

	public void setWoId(int woId){
		this.woId = woId;
	}

	public int getWoId(){
		return woId;
	}

	public void setWoStatus(String woStatus){
		this.woStatus = woStatus;
	}

	public String getWoStatus(){
		return woStatus;
	}

	public void setWoNo(String woNo){
		this.woNo = woNo;
	}

	public String getWoNo(){
		return woNo;
	}

	/**
	 * The output label is "ListItem{", not the class name, so search logs for that label.
	 */
	@Override
 	public String toString(){
		return 
			"ListItem{" + 
			"woId = '" + woId + '\'' + 
			",woStatus = '" + woStatus + '\'' + 
			",woNo = '" + woNo + '\'' + 
			"}";
		}
}
