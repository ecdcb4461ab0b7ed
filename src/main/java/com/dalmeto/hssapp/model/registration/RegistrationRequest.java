package com.dalmeto.hssapp.model.registration;

/**
 * Request body for a registration, sent by RegistrationActivity; the field names become the JSON keys.
 */
public class RegistrationRequest{
	/**
	 * All three values are strings and can only be set through the constructor.
	 */
	private String empId, hint, passwd;

	public RegistrationRequest(String empId, String hint, String passwd) {
		this.empId = empId;
		this.hint = hint;
		this.passwd = passwd;
	}
}
