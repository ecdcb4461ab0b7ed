/*
 * Holds one entry of SyncInfoResponse's list, with a numeric woId and the string fields woStatus
 * and woNo, each bound by @SerializedName.
 */
package com.dalmeto.hssapp.model.syncinfo;

import com.google.gson.annotations.SerializedName;

public class WOListItem{

	@SerializedName("woId")
	private int woId;

	@SerializedName("woStatus")
	private String woStatus;

	@SerializedName("woNo")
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
	 * The printed label is ListItem, not WOListItem, which matters when searching logs for these
	 * entries.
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
