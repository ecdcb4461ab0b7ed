/*
 * Holds the reply to a clock-in submission as Gson reads it from the messageText, serverDateTime
 * and code keys. Callers read the result through the getters. Absent keys leave the Strings null
 * and the number 0.
 */
package com.dalmeto.hssapp.model.clockin;

import com.google.gson.annotations.SerializedName;

public class ClockinResponse{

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
			"ClockinResponse{" + 
			"message = '" + messageText + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' +
			",code = '" + code + '\'' +
			"}";
		}
}
