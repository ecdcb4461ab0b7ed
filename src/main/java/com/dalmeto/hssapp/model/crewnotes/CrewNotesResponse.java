/*
 * Holds the reply to a crew-notes save as Gson reads it from the messageText, serverDateTime and
 * code keys. The class only stores the values and returns them through the getters.
 */
package com.dalmeto.hssapp.model.crewnotes;

import com.google.gson.annotations.SerializedName;

public class CrewNotesResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("serverDateTime")
	private int serverDateTime;

	@SerializedName("code")
	private String code;

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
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
			"CrewNotesResponse{" + 
			"message = '" + messageText + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' +
			",code = '" + code + '\'' +
			"}";
		}
}
