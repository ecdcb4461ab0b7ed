package com.dalmeto.hssapp.model.phonelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Employee phone list reply, a delta since lastUpdatedTime like the other master lists.
 */
public class PhoneListResponse{

	private String messageText;

	private List<ListItem> list;

	/**
	 * The server sends this key capitalised, so the field needs an explicit mapping.
	 */
	@SerializedName("Code")
	private String code;

	private long serverDateTime;

	public List<ListItem> getList(){
		return list;
	}

	public long getServerDateTime(){
		return serverDateTime;
	}
}
