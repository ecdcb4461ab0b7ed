/*
 * Mutable site contact with phone, person and an int id, each with a getter and a setter. The
 * default constructor leaves them null, null and 0.
 */
package com.dalmeto.hssapp.model.workorderlist;

/**
 * Site contact of the work order.
 */
public class Contact{

	private String phone;

	private String person;

	private int id;

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setPerson(String person){
		this.person = person;
	}

	public String getPerson(){
		return person;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}
}
