/*
 * Read-only pair of an int typeId and a name, with no setters.
 */
package com.dalmeto.hssapp.model.supportcompanymaster;

/**
 * One support company type.
 */
public class CompanyTypesItem{

	private int typeId;

	private String name;

	public int getTypeId(){
		return typeId;
	}

	public String getName(){
		return name;
	}
}
