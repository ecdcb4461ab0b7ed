/*
 * Carries the login request's credentials, device details and push token, all fixed at
 * construction.
 */
package com.dalmeto.hssapp.model.login;

/**
 * Request model for the Login API.
 */
public class LoginRequest{

	/**
	 * There are no getters or setters, so these values can be read only by reflection, for example
	 * by a JSON serializer.
	 */
	private String empId, passwd, deviceId, deviceModel,
	os, osVer, appVer, pushToken;


	public LoginRequest(String empId, String passwd, String deviceId, String deviceModel,
					String os, String osVer, String appVer, String pushToken) {
		this.empId = empId;
		this.passwd = passwd;
		this.deviceId = deviceId;
		this.deviceModel = deviceModel;
		this.os = os;
		this.osVer = osVer;
		this.appVer = appVer;
		this.pushToken = pushToken;
	}

}
