package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the server's reply to a push. The keys are capitalized ("Message", "Code",
 * "ServerDateTime") and must match that case exactly.
 */
public class WorkOrderPushResponse {

	@SerializedName("Message")
	private String messageText;

	/**
	 * The server time is held as a long, the same as the request sends. The accessors keep their
	 * int form.
	 */
	@SerializedName("ServerDateTime")
	private long serverDateTime;

	@SerializedName("Code")
	private String code;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public void setServerDateTime(int serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime(){
		return (int) serverDateTime;
	}

	/**
	 * The label reads ClockinResponse, so log lines from this class carry that name.
	 */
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
