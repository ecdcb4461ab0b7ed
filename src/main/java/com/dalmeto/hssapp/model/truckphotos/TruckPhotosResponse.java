package com.dalmeto.hssapp.model.truckphotos;

import com.google.gson.a.c_2;

/**
 * Result of sending truck photos. It carries only a message, a code and a time.
 */
public class TruckPhotosResponse{

	/**
	 * The key is "Message" with a capital M. "messageText", as in other responses, would not bind
	 * here.
	 */
	@c_2(a = "Message")
	private String message;

	@c_2(a = "Code")
	private String code;

	/**
	 * Here the key is lowercase "serverDateTime", unlike the "ServerDateTime" key in
	 * SyncInfoResponse.
	 */
	@c_2(a = "serverDateTime")
	private int serverDateTime;

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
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
			"TruckPhotosResponse{" + 
			"message = '" + message + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
