/*
 * One entry of the OtherItems list in Items, as Gson reads it. It holds an itemId and an entry id,
 * a name and desc, a uom string, estimated and actual quantities as doubles, and a selected flag.
 * The accessors only store and return values, and nothing links the estimated quantity to the
 * actual one.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class OtherItemsItem{

	@SerializedName(value="itemId")
	private int itemId;

	@SerializedName(value="uom")
	private String uom;

	/**
	 * Both quantities are doubles that default to 0.0 when their keys are missing. An estimate of
	 * 3 with no actual value therefore reads as 3.0 against 0.0.
	 */
	@SerializedName(value="estimatedQty")
	private double estimatedQty;

	@SerializedName(value="name")
	private String name;

	@SerializedName(value="id")
	private int id;

	@SerializedName(value="actualQty")
	private double actualQty;

	@SerializedName(value="desc")
	private String desc;

	/**
	 * Defaults to false when the key is absent.
	 */
	@SerializedName(value="selected")
	private boolean selected;

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public String getUom() {
		return uom;
	}

	public void setEstimatedQty(double estimatedQty) {
		this.estimatedQty = estimatedQty;
	}

	public double getEstimatedQty() {
		return estimatedQty;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setActualQty(double actualQty){
		this.actualQty = actualQty;
	}

	public double getActualQty(){
		return actualQty;
	}

	public void setDesc(String desc){
		this.desc = desc;
	}

	public String getDesc(){
		return desc;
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
			"OtherItemsItem{" +
			"itemId = '" + itemId + '\'' +
			",uom = '" + uom + '\'' +
			",estimatedQty = '" + estimatedQty + '\'' +
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",actualQty = '" + actualQty + '\'' + 
			",desc = '" + desc + '\'' +
			",selected = '" + selected + '\'' +
			"}";
		}
}
