/*
 * Describes one vendor from the materials reply, which links it to materials both through a single
 * materialId and through a list of material ids. Gson fills each field from the JSON key of the
 * same name.
 */
package com.dalmeto.hssapp.model.materialslist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for the Vendor Item.
 */
public class VendorsListItem {

	@SerializedName("recordType")
	private String recordType;

	/**
	 * Primitive int, so an absent "vendorId" key yields 0.
	 */
	@SerializedName("vendorId")
	private int vendorId;

	@SerializedName("materialId")
	private int materialId;

	@SerializedName("vendorCode")
	private String vendorCode;

	/**
	 * Boxed Integer elements; the list is null when the JSON omits it, so callers should
	 * null-check before iterating.
	 */
	@SerializedName("materialIdList")
	private List<Integer> materialIdList;


	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setVendorId(int vendorId) {
		this.vendorId = vendorId;
	}

	public int getVendorId() {
		return vendorId;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	public String getVendorCode() {
		return vendorCode;
	}

	public List<Integer> getMaterialIdList() {
		return materialIdList;
	}

	public void setMaterialIdList(List<Integer> materialIdList) {
		this.materialIdList = materialIdList;
	}

	@Override
	public String toString() {
		// The output leaves out materialIdList, so two vendors that differ only in that list print
		// the same.
		return
				"VendorsListItem{" +
						"recordType = '" + recordType + '\'' +
						",vendorId = '" + vendorId + '\'' +
						",materialId = '" + materialId + '\'' +
						",vendorCode = '" + vendorCode + '\'' +
						"}";
	}
}
