/*
 * Holds the materials reply, which pairs a list of MaterialsListItem with a list of
 * VendorsListItem alongside a status code, a message and a server timestamp. Gson builds both
 * lists from JSON arrays.
 */
package com.dalmeto.hssapp.model.materialslist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response model for the Materials list API.
 */
public class MaterialListResponse {

	/**
	 * Null when the reply has no "materialsList" key.
	 */
	@SerializedName("materialsList")
	private List<MaterialsListItem> materialsList;

	/**
	 * Bound to "Message" with a capital M, unlike the "messageText" key in the other responses.
	 */
	@SerializedName("Message")
	private String message;

	/**
	 * The key is capitalized "Code", so a lowercase "code" in the JSON is ignored.
	 */
	@SerializedName("Code")
	private String code;

	/**
	 * An int here, whereas LoginResponse keeps serverDateTime as a long.
	 */
	@SerializedName("serverDateTime")
	private int serverDateTime;

	/**
	 * Vendor entries link back to materials through their materialId and materialIdList values.
	 */
	@SerializedName("vendorsList")
	private List<VendorsListItem> vendorsList;

	public void setMaterialsList(List<MaterialsListItem> materialsList) {
		this.materialsList = materialsList;
	}

	public List<MaterialsListItem> getMaterialsList() {
		return materialsList;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setServerDateTime(int serverDateTime) {
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime() {
		return serverDateTime;
	}

	public void setVendorsList(List<VendorsListItem> vendorsList) {
		this.vendorsList = vendorsList;
	}

	public List<VendorsListItem> getVendorsList() {
		return vendorsList;
	}

	@Override
	public String toString() {
		return
				"MaterialListResponse{" +
						"materialsList = '" + materialsList + '\'' +
						",message = '" + message + '\'' +
						",code = '" + code + '\'' +
						",serverDateTime = '" + serverDateTime + '\'' +
						",vendorsList = '" + vendorsList + '\'' +
						"}";
	}
}
