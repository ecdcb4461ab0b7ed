/*
 * Holds a JSON reply that Gson fills through the SerializedName keys: a message text, a code, a
 * numeric server time and a list of ListItem entries. No method validates or copies what it
 * stores.
 */
package com.dalmeto.hssapp.model.equipmentmaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentMasterResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("list")
	private List<ListItem> list;

	/**
	 * Mapped from the key "Code" with a capital C. Gson matches key names exactly, so a lowercase
	 * "code" would leave this field null.
	 */
	@SerializedName("Code")
	private String code;

	@SerializedName("serverDateTime")
	private int serverDateTime;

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

	public void setServerDateTime(int serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"EquipmentMasterResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",list = '" + list + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
