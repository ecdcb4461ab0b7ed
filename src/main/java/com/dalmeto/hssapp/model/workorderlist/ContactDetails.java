/*
 * Groups contact data as Gson reads it from JSON. It holds a jobCont name with three phone number
 * and type pairs, a fldCont name with two such pairs, a police phone, a didPoliceShowUp flag and a
 * noOfDetails count. Every phone number and type is held as a String, so no format checks happen
 * here. The accessors only store and return values, and toString lists all fifteen fields.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class ContactDetails{

	@SerializedName(value="jobContName")
	private String jobContName;

	/**
	 * Each phone slot is a number and type pair kept in two separate fields, for example
	 * jobContPh1No with jobContPh1Type. Nothing here keeps the two in step, so setting one leaves
	 * the other as it was.
	 */
	@SerializedName(value="jobContPh1Type")
	private String jobContPh1Type;

	@SerializedName(value="jobContPh3Type")
	private String jobContPh3Type;

	/**
	 * A single police phone string with no type field beside it, unlike the contact phones.
	 */
	@SerializedName(value="policePh")
	private String policePh;

	@SerializedName(value="fldContName")
	private String fldContName;

	@SerializedName(value="fldContPh1Type")
	private String fldContPh1Type;

	@SerializedName(value="jobContPh2Type")
	private String jobContPh2Type;

	@SerializedName(value="jobContPh3No")
	private String jobContPh3No;

	/**
	 * Because the field is a boolean, a missing key reads as false, the same as an explicit false.
	 */
	@SerializedName(value="didPoliceShowUp")
	private boolean didPoliceShowUp;

	@SerializedName(value="jobContPh2No")
	private String jobContPh2No;

	@SerializedName(value="fldContPh2Type")
	private String fldContPh2Type;

	@SerializedName(value="jobContPh1No")
	private String jobContPh1No;

	@SerializedName(value="fldContPh2No")
	private String fldContPh2No;

	@SerializedName(value="fldContPh1No")
	private String fldContPh1No;

	/**
	 * An int count taken as sent. The class does not compute it from the fields it holds, and a
	 * missing key leaves 0.
	 */
	@SerializedName(value="noOfDetails")
	private int noOfDetails;

	public void setJobContName(String jobContName){
		this.jobContName = jobContName;
	}

	public String getJobContName(){
		return jobContName;
	}

	public void setJobContPh1Type(String jobContPh1Type){
		this.jobContPh1Type = jobContPh1Type;
	}

	public String getJobContPh1Type(){
		return jobContPh1Type;
	}

	public void setJobContPh3Type(String jobContPh3Type){
		this.jobContPh3Type = jobContPh3Type;
	}

	public String getJobContPh3Type(){
		return jobContPh3Type;
	}

	public void setPolicePh(String policePh){
		this.policePh = policePh;
	}

	public String getPolicePh(){
		return policePh;
	}

	public void setFldContName(String fldContName){
		this.fldContName = fldContName;
	}

	public String getFldContName(){
		return fldContName;
	}

	public void setFldContPh1Type(String fldContPh1Type){
		this.fldContPh1Type = fldContPh1Type;
	}

	public String getFldContPh1Type(){
		return fldContPh1Type;
	}

	public void setJobContPh2Type(String jobContPh2Type){
		this.jobContPh2Type = jobContPh2Type;
	}

	public String getJobContPh2Type(){
		return jobContPh2Type;
	}

	public void setJobContPh3No(String jobContPh3No){
		this.jobContPh3No = jobContPh3No;
	}

	public String getJobContPh3No(){
		return jobContPh3No;
	}

	public boolean isDidPoliceShowUp() {
		return didPoliceShowUp;
	}

	public void setDidPoliceShowUp(boolean didPoliceShowUp) {
		this.didPoliceShowUp = didPoliceShowUp;
	}

	public void setJobContPh2No(String jobContPh2No){
		this.jobContPh2No = jobContPh2No;
	}

	public String getJobContPh2No(){
		return jobContPh2No;
	}

	public void setFldContPh2Type(String fldContPh2Type){
		this.fldContPh2Type = fldContPh2Type;
	}

	public String getFldContPh2Type(){
		return fldContPh2Type;
	}

	public void setJobContPh1No(String jobContPh1No){
		this.jobContPh1No = jobContPh1No;
	}

	public String getJobContPh1No(){
		return jobContPh1No;
	}

	public void setFldContPh2No(String fldContPh2No){
		this.fldContPh2No = fldContPh2No;
	}

	public String getFldContPh2No(){
		return fldContPh2No;
	}

	public void setFldContPh1No(String fldContPh1No){
		this.fldContPh1No = fldContPh1No;
	}

	public String getFldContPh1No(){
		return fldContPh1No;
	}

	public int getNoOfDetails() {
		return noOfDetails;
	}

	public void setNoOfDetails(int noOfDetails) {
		this.noOfDetails = noOfDetails;
	}

	/**
	 * Prints the fields in declaration order, not grouped by contact. Booleans and ints are quoted
	 * like strings, for example didPoliceShowUp = 'false'.
	 */
	@Override
 	public String toString(){
		return 
			"ContactDetails{" +
			"jobContName = '" + jobContName + '\'' + 
			",jobContPh1Type = '" + jobContPh1Type + '\'' + 
			",jobContPh3Type = '" + jobContPh3Type + '\'' + 
			",policePh = '" + policePh + '\'' + 
			",fldContName = '" + fldContName + '\'' + 
			",fldContPh1Type = '" + fldContPh1Type + '\'' + 
			",jobContPh2Type = '" + jobContPh2Type + '\'' + 
			",jobContPh3No = '" + jobContPh3No + '\'' + 
			",didPoliceShowUp = '" + didPoliceShowUp + '\'' + 
			",jobContPh2No = '" + jobContPh2No + '\'' + 
			",fldContPh2Type = '" + fldContPh2Type + '\'' + 
			",jobContPh1No = '" + jobContPh1No + '\'' + 
			",fldContPh2No = '" + fldContPh2No + '\'' + 
			",fldContPh1No = '" + fldContPh1No + '\'' +
			",noOfDetails = '" + noOfDetails + '\'' +
			"}";
		}
}
