/*
 * Holds the logout reply; Gson fills messageText and code from keys of the same names, and either
 * one stays null when the server leaves it out.
 */
package com.dalmeto.hssapp.model.logout;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for the logout API.
 */
public class LogoutResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("code")
	private String code;

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return
				"LogoutResponse{" +
						"messageText = '" + messageText + '\'' +
						",code = '" + code + '\'' +
						"}";
	}
}
