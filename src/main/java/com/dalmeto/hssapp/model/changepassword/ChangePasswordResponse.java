/*
 * Holds the server's answer to a password change as Gson reads it from the messageText and code
 * keys. Either field stays null when its key is absent.
 */
package com.dalmeto.hssapp.model.changepassword;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("code")
	private String code;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	@Override
 	public String toString(){
		return 
			"ChangePasswordResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",code = '" + code + '\'' + 
			"}";
		}
}
