/*
 * Holds one sign line of a work order as Gson reads and writes it, each field bound to the JSON
 * key named in its @SerializedName. The accessors only store and return values and run no checks,
 * so keys missing from the JSON leave numbers at 0, flags at false and comments at null.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class SignsItemsItem{

	@SerializedName("comments")
	private String comments;

	@SerializedName("post")
	private int post;

	@SerializedName("width")
	private double width;

	@SerializedName("signId")
	private int signId;

	@SerializedName("id")
	private int id;

	/**
	 * A double, unlike the int post and signId, so a fractional quantity such as 2.5 survives a
	 * round trip unchanged.
	 */
	@SerializedName("actualQty")
	private double actualQty;

	@SerializedName("billable")
	private boolean billable;

	@SerializedName("height")
	private double height;

	/**
	 * Bound to a key like every other field, so a value set here is written out whenever the item
	 * is serialized.
	 */
	@SerializedName("selected")
	private boolean selected;

	public void setComments(String comments){
		this.comments = comments;
	}

	public String getComments(){
		return comments;
	}

	public void setPost(int post){
		this.post = post;
	}

	public int getPost(){
		return post;
	}

	public void setWidth(double width){
		this.width = width;
	}

	public double getWidth(){
		return width;
	}

	public void setSignId(int signId){
		this.signId = signId;
	}

	public int getSignId(){
		return signId;
	}

	public void setActualQty(double actualQty){
		this.actualQty = actualQty;
	}

	public double getActualQty(){
		return actualQty;
	}

	public void setBillable(boolean billable){
		this.billable = billable;
	}

	public boolean isBillable(){
		return billable;
	}

	public void setHeight(double height){
		this.height = height;
	}

	public double getHeight(){
		return height;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
 	public String toString(){
		// Quotes every value, numbers and flags included, and shows an unset comments as null.
		return 
			"SignsItemsItem{" + 
			"comments = '" + comments + '\'' + 
			",post = '" + post + '\'' + 
			",width = '" + width + '\'' + 
			",signId = '" + signId + '\'' + 
					",id = '" + id + '\'' +
			",actualQty = '" + actualQty + '\'' + 
			",billable = '" + billable + '\'' + 
			",height = '" + height + '\'' +
					",selected = '" + selected + '\'' +
			"}";
		}
}
