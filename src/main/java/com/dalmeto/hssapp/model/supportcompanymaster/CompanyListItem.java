/*
 * Read-only support company entry with no setters or constructor. typeId is an int, like
 * CompanyTypesItem.typeId. The boolean getter is isPreferred(), not getIsPreferred().
 */
package com.dalmeto.hssapp.model.supportcompanymaster;

/**
 * One support company; the list is always sent in full.
 */
public class CompanyListItem{

	private int id;

	private String name;

	private int typeId;

	private String notes;

	private String contactNo;

	private boolean isPreferred;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public int getTypeId(){
		return typeId;
	}

	public String getNotes(){
		return notes;
	}

	public String getContactNo(){
		return contactNo;
	}

	public boolean isPreferred(){
		return isPreferred;
	}
}
