/*
 * Groups three item lists, each read by Gson from its own JSON key. A missing key leaves that list
 * null rather than empty, so looping over it without a check throws NullPointerException.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Items{

	@SerializedName(value="signsItems")
	private List<SignsItemsItem> signsItems;

	@SerializedName(value="delOrPickItems")
	private List<DelOrPickItemsItem> delOrPickItems;

	/**
	 * The JSON key is OtherItems with a capital O while the field is otherItems, so the
	 * annotation, not the field name, decides which key Gson reads.
	 */
	@SerializedName(value="OtherItems")
	private List<OtherItemsItem> otherItems;

	public void setSignsItems(List<SignsItemsItem> signsItems){
		this.signsItems = signsItems;
	}

	public List<SignsItemsItem> getSignsItems(){
		return signsItems;
	}

	public void setDelOrPickItems(List<DelOrPickItemsItem> delOrPickItems){
		this.delOrPickItems = delOrPickItems;
	}

	public List<DelOrPickItemsItem> getDelOrPickItems(){
		return delOrPickItems;
	}

	public void setOtherItems(List<OtherItemsItem> otherItems){
		this.otherItems = otherItems;
	}

	public List<OtherItemsItem> getOtherItems(){
		return otherItems;
	}

	@Override
 	public String toString(){
		return 
			"Items{" + 
			"signsItems = '" + signsItems + '\'' + 
			",delOrPickItems = '" + delOrPickItems + '\'' + 
			",otherItems = '" + otherItems + '\'' + 
			"}";
		}
}
