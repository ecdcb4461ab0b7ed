/*
 * Holds the login reply that Gson fills from JSON: the session token and its expiry, the user's
 * role, whether the server sees a login on another device, and whether a newer app version must be
 * installed. Boolean and numeric fields fall back to false and 0 when their keys are absent.
 */
package com.dalmeto.hssapp.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for the Login API.
 */
public class LoginResponse{


	@SerializedName("tokenId")
	private String tokenId;

	@SerializedName("roleName")
	private String roleName;

	/**
	 * The JSON key is "latestAppVersion" while the field and its accessors use the shorter
	 * latestAppVer.
	 */
	@SerializedName("latestAppVersion")
	private String latestAppVer;

	@SerializedName("isMandatedUpdate")
	private boolean isMandatedUpdate;

	@SerializedName("hasOtherDeviceLogin")
	private boolean hasOtherDeviceLogin;

	/**
	 * Gson writes the full long value from JSON, but setTokenExpiry accepts only an int, so values
	 * set in code are limited to the int range.
	 */
	@SerializedName("tokenExpiry")
	private long tokenExpiry;

	@SerializedName("roleId")
	private int roleId;

	/**
	 * Like tokenExpiry, this long field is set through an int-typed setter.
	 */
	@SerializedName("serverDateTime")
	private long serverDateTime;

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public int getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * The int argument widens to long, so a value of 1700000000 is stored unchanged.
	 */
	public void setTokenExpiry(int tokenExpiry) {
		this.tokenExpiry = tokenExpiry;
	}

	public long getTokenExpiry() {
		return tokenExpiry;
	}

	public void setServerDateTime(int serverDateTime) {
		this.serverDateTime = serverDateTime;
	}

	public long getServerDateTime() {
		return serverDateTime;
	}

	public String getLatestAppVer() {
		return latestAppVer;
	}

	public void setLatestAppVer(String latestAppVer) {
		this.latestAppVer = latestAppVer;
	}

	public boolean isMandatedUpdate() {
		return isMandatedUpdate;
	}

	public void setMandatedUpdate(boolean mandatedUpdate) {
		isMandatedUpdate = mandatedUpdate;
	}

	/**
	 * The getter keeps the "is" prefix in front of the field name, which gives
	 * isHasOtherDeviceLogin.
	 */
	public boolean isHasOtherDeviceLogin() {
		return hasOtherDeviceLogin;
	}

	public void setHasOtherDeviceLogin(boolean hasOtherDeviceLogin) {
		this.hasOtherDeviceLogin = hasOtherDeviceLogin;
	}

	@Override
	public String toString() {
		return
				"LoginResponse{" +
						"tokenId = '" + tokenId + '\'' +
						"roleName = '" + roleName + '\'' +
						",roleId = '" + roleId + '\'' +
				        ",latestAppVer = '" + latestAppVer + '\'' +
						",isMandatedUpdate = '" + isMandatedUpdate + '\'' +
						",hasOtherDeviceLogin = '" + hasOtherDeviceLogin + '\'' +
						",tokenExpiry = '" + tokenExpiry + '\'' +
						",serverDateTime = '" + serverDateTime + '\'' +
						"}";
	}
}
