/*
 * Read-only employee entry of the phone list, with no setters. PhoneListResponse in this package
 * holds a list of these, and unlike PhoneContact each entry also carries a recordType.
 */
package com.dalmeto.hssapp.model.phonelist;

/**
 * One employee of the phone list.
 */
public class ListItem{

	private int empId;

	private String licenseType;

	private String name;

	private String phoneNo;

	private String title;

	private String recordType;

	public int getEmpId(){
		return empId;
	}

	public String getLicenseType(){
		return licenseType;
	}

	public String getName(){
		return name;
	}

	public String getPhoneNo(){
		return phoneNo;
	}

	public String getTitle(){
		return title;
	}

	public String getRecordType(){
		return recordType;
	}
}
