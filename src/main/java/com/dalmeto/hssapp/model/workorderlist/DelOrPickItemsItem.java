/*
 * One entry of the delOrPickItems list in Items, as Gson reads it. It holds int ids for the entry,
 * the item and the units, an actual quantity, a list of equipment ids and a selected flag.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DelOrPickItemsItem{

	@SerializedName(value="unitsID")
	private int unitsID;

	@SerializedName(value="itemId")
	private int itemId;

	@SerializedName(value="id")
	private int id;

	/**
	 * A double, so fractional amounts such as 2.5 are kept, and a missing key leaves 0.0.
	 */
	@SerializedName(value="actualQty")
	private double actualQty;

	/**
	 * A list of boxed Integer values, null when the key is missing. The getter hands back the same
	 * list, so edits by the caller change this entry.
	 */
	@SerializedName(value="equipmentId")
	private List<Integer> equipmentId;

	@SerializedName(value="selected")
	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getUnitsID() {
		return unitsID;
	}

	public void setUnitsID(int unitsID) {
		this.unitsID = unitsID;
	}

	public void setActualQty(double actualQty){
		this.actualQty = actualQty;
	}

	public double getActualQty(){
		return actualQty;
	}

	public void setEquipmentId(List<Integer> equipmentId){
		this.equipmentId = equipmentId;
	}

	public List<Integer> getEquipmentId(){
		return equipmentId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
 	public String toString(){
		return 
			"DelOrPickItemsItem{" + 
			"unitsID = '" + unitsID + '\'' + 
			",itemId = '" + itemId + '\'' + 
			",id = '" + id + '\'' +
			",actualQty = '" + actualQty + '\'' + 
			",equipmentId = '" + equipmentId + '\'' + 
					",selected = '" + selected + '\'' +
					"}";
		}
}
