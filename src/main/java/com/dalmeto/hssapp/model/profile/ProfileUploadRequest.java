/*
 * Write-only request body: the constructor sets every field and there are no getters, so the
 * object is only read when it is serialised. empId and tokenId travel with the editable fields.
 * Unlike ProfileResponse it has no name or photoUrl, and cellPhonePrvdrId is an int.
 */
package com.dalmeto.hssapp.model.profile;

/**
 * Request body for saving the editable profile fields.
 */
public class ProfileUploadRequest{

	private String empId;

	private String tokenId;

	private String cellPhone;

	private String email;

	private String address;

	private String city;

	private String state;

	private String zip;

	private int cellPhonePrvdrId;

	public ProfileUploadRequest(String empId, String tokenId, String cellPhone, String email, String address, String city, String state, String zip, int cellPhonePrvdrId){
		this.empId = empId;
		this.tokenId = tokenId;
		this.cellPhone = cellPhone;
		this.email = email;
		this.address = address;
		this.city = city;
		this.state = state;
		this.zip = zip;
		this.cellPhonePrvdrId = cellPhonePrvdrId;
	}
}
