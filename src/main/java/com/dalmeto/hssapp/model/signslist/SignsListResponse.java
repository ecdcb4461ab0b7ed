/*
 * Wraps a parsed signs list: the JSON array under the key list fills signsList with SignsListItem
 * objects, next to a serverDateTime number.
 */
package com.dalmeto.hssapp.model.signslist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignsListResponse{

	@SerializedName("list")
	private List<SignsListItem> signsList;

	@SerializedName("serverDateTime")
	private int serverDateTime;

	public void setSignsList(List<SignsListItem> signsList){
		this.signsList = signsList;
	}

	/**
	 * Returns the stored list itself, not a copy, and null when the JSON had no list key.
	 */
	public List<SignsListItem> getSignsList(){
		return signsList;
	}

	public void setServerDateTime(int serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"SignsListResponse{" + 
			"signsList = '" + signsList + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
