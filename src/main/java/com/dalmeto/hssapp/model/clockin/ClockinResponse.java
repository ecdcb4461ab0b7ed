package com.dalmeto.hssapp.model.clockin;

import com.google.gson.a.c_2;

/**
 * Reply to a clock-in request; serverDateTime is an int here, whereas CrewMasterResponse holds it
 * as a long.
 */
public class ClockinResponse{

	@c_2(a = "messageText")
	private String messageText;

	@c_2(a = "serverDateTime")
	private int serverDateTime;

	@c_2(a = "code")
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
