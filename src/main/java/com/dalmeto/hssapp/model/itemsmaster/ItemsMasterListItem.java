/*
 * Holds one entry of the items master list as Gson reads it from JSON, with each field bound to
 * the key of the same name. Instances are built by deserializing an ItemsMasterResponse, not by
 * hand.
 */
package com.dalmeto.hssapp.model.itemsmaster;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for an entry of the items master list.
 */
public class ItemsMasterListItem{

	@SerializedName("itemDesc")
	private String itemDesc;

	/**
	 * Primitive int, so an absent "itemId" key yields 0 rather than null.
	 */
	@SerializedName("itemId")
	private int itemId;

	@SerializedName("itemName")
	private String itemName;

	@SerializedName("recordType")
	private String recordType;

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	@Override
	public String toString() {
		// The numeric id is quoted like the strings, so an item with id 7 prints as itemId = '7'.
		return
				"ListItem{" +
						"itemId = '" + itemId + '\'' +
						",itemName = '" + itemName + '\'' +
						",recordType = '" + recordType + '\'' +
						",itemDesc = '" + itemDesc + '\'' +
						"}";
	}
}
