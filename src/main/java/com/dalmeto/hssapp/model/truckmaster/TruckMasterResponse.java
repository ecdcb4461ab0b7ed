/*
 * Holds a truck list and serverDateTime; messageText and the "Code" key are stored but have no
 * getters. The unqualified ListItem resolves to this package's own class, not the phone list one.
 */
package com.dalmeto.hssapp.model.truckmaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Truck master reply, a delta since lastUpdatedTime.
 */
public class TruckMasterResponse{

	private String messageText;

	private List<ListItem> list;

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
