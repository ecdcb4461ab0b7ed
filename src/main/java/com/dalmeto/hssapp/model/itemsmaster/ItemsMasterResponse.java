/*
 * Wraps the items master reply: a status code and message, a server timestamp, and the list of
 * ItemsMasterListItem entries that Gson builds element by element from the "list" array.
 */
package com.dalmeto.hssapp.model.itemsmaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response model for the items master API.
 */
public class ItemsMasterResponse{

	@SerializedName("messageText")
	private String messageText;

	/**
	 * Null, not empty, when the reply has no "list" key.
	 */
	@SerializedName("list")
	private List<ItemsMasterListItem> list;

	/**
	 * Bound to the capitalized key "Code", so a reply that sends lowercase "code" leaves this
	 * null.
	 */
	@SerializedName("Code")
	private String code;

	/**
	 * Stored as an int, so any timestamp above 2147483647 cannot be held here.
	 */
	@SerializedName("serverDateTime")
	private int serverDateTime;

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setList(List<ItemsMasterListItem> list) {
		this.list = list;
	}

	public List<ItemsMasterListItem> getList() {
		return list;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setServerDateTime(int serverDateTime) {
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime() {
		return serverDateTime;
	}

	@Override
	public String toString() {
		// Concatenating the list calls its toString, which prints each ItemsMasterListItem through
		// that class's own toString.
		return
				"ItemsMasterResponse{" +
						"messageText = '" + messageText + '\'' +
						",list = '" + list + '\'' +
						",code = '" + code + '\'' +
						",serverDateTime = '" + serverDateTime + '\'' +
						"}";
	}
}
