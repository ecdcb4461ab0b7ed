/*
 * Receives the cell-provider list reply. Gson maps the messageText, prvdrsList, Code and
 * serverDateTime keys into the fields, and callers read them through the getters. Each provider
 * arrives as a PrvdrsListItem.
 */
package com.dalmeto.hssapp.model.cellprovidermaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CellProviderListResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("prvdrsList")
	private List<PrvdrsListItem> prvdrsList;

	@SerializedName("Code")
	private String code;

	/**
	 * An int, so a missing key reads as 0.
	 */
	@SerializedName("serverDateTime")
	private int serverDateTime;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setPrvdrsList(List<PrvdrsListItem> prvdrsList){
		this.prvdrsList = prvdrsList;
	}

	public List<PrvdrsListItem> getPrvdrsList(){
		return prvdrsList;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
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
			"CellProviderListResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",prvdrsList = '" + prvdrsList + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
