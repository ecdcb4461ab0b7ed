/*
 * Holds the screen rights list and the server time. SerializedName maps the JSON key "list" onto
 * the screenList field.
 */
package com.dalmeto.hssapp.model.screenlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Screen rights reply; always the full list.
 */
public class ScreenListResponse{

	@SerializedName("list")
	private List<ScreenListItem> screenList;

	private long serverDateTime;

	public List<ScreenListItem> getScreenList(){
		return screenList;
	}

	public long getServerDateTime(){
		return serverDateTime;
	}
}
