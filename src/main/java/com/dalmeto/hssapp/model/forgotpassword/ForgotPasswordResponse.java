/*
 * Holds the forgot-password reply that Gson fills from the JSON keys "messageText" and "code"; a
 * key missing from the reply leaves its field null, so callers should null-check before comparing
 * the code.
 */
package com.dalmeto.hssapp.model.forgotpassword;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for the Forgot Password API.
 */
public class ForgotPasswordResponse {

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
