/*
 * Receives the crew master reply. Gson puts the message text, the crew records and the server time
 * into the fields, and callers read them through the getters. The crew records come from the JSON
 * key "list".
 */
package com.dalmeto.hssapp.model.crewmaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrewMasterResponse{

	@SerializedName("messageText")
	private String messageText;


	/**
	 * The field is named crewList, but the wire key is "list". Renaming the field leaves the JSON
	 * unchanged; editing the annotation does not.
	 */
	@SerializedName("list")
	private List<CrewListItem> crewList;

	@SerializedName("serverDateTime")
	private long serverDateTime;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setCrewList(List<CrewListItem> crewList){
		this.crewList = crewList;
	}

	public List<CrewListItem> getCrewList(){
		return crewList;
	}

	public long getServerDateTime() {
		return serverDateTime;
	}

	public void setServerDateTime(long serverDateTime) {
		this.serverDateTime = serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"CrewMasterResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",crewList = '" + crewList + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' +
			"}";
		}
}
