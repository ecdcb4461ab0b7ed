/*
 * Bundles an employee id, a token, and the old and new passwords, which are set only through the
 * constructor. Without @SerializedName, Gson uses the field names as the JSON keys.
 */
package com.dalmeto.hssapp.model.changepassword;

public class ChangePasswordRequest{
	private String empId;
	private String tokenId;
	private String oldPasswd;
	private String newPasswd;

	public ChangePasswordRequest(String empId, String tokenId, String oldPasswd, String newPasswd) {
		this.empId = empId;
		this.tokenId = tokenId;
		this.oldPasswd = oldPasswd;
		this.newPasswd = newPasswd;
	}
}
