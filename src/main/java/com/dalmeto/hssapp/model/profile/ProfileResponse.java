package com.dalmeto.hssapp.model.profile;

/**
 * The employee's profile as the server returns it; also stored as JSON in the session prefs.
 */
public class ProfileResponse{

	private String name;

	private String cellPhone;

	private String email;

	private String address;

	private String city;

	private String state;

	private String zip;

	/**
	 * This is an int, so a missing key reads as 0. The editable fields mirror
	 * ProfileUploadRequest, which leaves out name and photoUrl.
	 */
	private int cellPhonePrvdrId;

	private String photoUrl;

	public String getName(){
		return name;
	}

	public String getCellPhone(){
		return cellPhone;
	}

	public String getEmail(){
		return email;
	}

	public String getAddress(){
		return address;
	}

	public String getCity(){
		return city;
	}

	public String getState(){
		return state;
	}

	public String getZip(){
		return zip;
	}

	public int getCellPhonePrvdrId(){
		return cellPhonePrvdrId;
	}

	public String getPhotoUrl(){
		return photoUrl;
	}
}
