package com.dalmeto.hssapp.model.forgotpassword;

/**
 * Request model for the Forgot Password API.
 */
public class ForgotPasswordRequest{

	/**
	 * No getters exist, so these fields are only read by whatever serializes the request; their
	 * names become the JSON keys.
	 */
	private String empId, hint;


	public ForgotPasswordRequest(String empId, String hint) {

		this.empId = empId;
		this.hint = hint;
	}

}
