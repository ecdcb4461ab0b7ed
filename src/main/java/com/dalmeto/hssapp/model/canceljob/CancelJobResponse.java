/*
 * Holds the server's reply to a cancel-job call as Gson reads it from the messageText,
 * serverDateTime and code keys. The class only stores and returns these values. A missing key
 * leaves the String fields null and serverDateTime 0.
 */
package com.dalmeto.hssapp.model.canceljob;

import com.google.gson.annotations.SerializedName;

public class CancelJobResponse{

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
