/*
 * Carries the parsed units reply: messageText, Code, a serverDateTime and a list whose elements
 * Gson builds as this package's ListItem, not the truckmaster class of the same name.
 */
package com.dalmeto.hssapp.model.unitmaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitsMasterResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("list")
	private List<ListItem> list;

	@SerializedName("Code")
	private String code;

	/**
	 * Declared long, unlike the int serverDateTime in the other responses, so its getter and
	 * setter take long too.
	 */
	@SerializedName("serverDateTime")
	private long serverDateTime;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setList(List<ListItem> list){
		this.list = list;
	}

	public List<ListItem> getList(){
		return list;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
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
			"UnitsMasterResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",list = '" + list + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
