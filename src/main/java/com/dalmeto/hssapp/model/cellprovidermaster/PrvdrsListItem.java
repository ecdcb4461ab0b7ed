/*
 * Read-only provider id and name, with no setters and no constructor.
 */
package com.dalmeto.hssapp.model.cellprovidermaster;

/**
 * One cell phone provider.
 */
public class PrvdrsListItem{

	private int id;

	private String name;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}
}
