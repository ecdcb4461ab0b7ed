/*
 * Carries a parsed reply with only a Message, a Code and a serverDateTime, each filled by Gson
 * from its @SerializedName key.
 */
package com.dalmeto.hssapp.model.truckphotos;

import com.google.gson.annotations.SerializedName;

public class TruckPhotosResponse{

	/**
	 * Message and Code use capitalised keys while serverDateTime does not; Gson matches each key's
	 * case exactly.
	 */
	@SerializedName("Message")
	private String message;

	@SerializedName("Code")
	private String code;

	@SerializedName("serverDateTime")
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
