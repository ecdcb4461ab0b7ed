/*
 * Describes one material from the materials reply: its id, code, description, unit of measure,
 * record type, the job type it belongs to, and the crew type ids it applies to. Gson fills each
 * field from the JSON key of the same name.
 */
package com.dalmeto.hssapp.model.materialslist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for the Material Item.
 */
public class MaterialsListItem {

	/**
	 * Boxed Integer elements, because Gson cannot build a list of primitive ints. The list is null
	 * when the key is absent.
	 */
	@SerializedName("crewTypeIdList")
	private List<Integer> crewTypeIdList;

	@SerializedName("materialUm")
	private String materialUm;

	@SerializedName("recordType")
	private String recordType;

	@SerializedName("materialDesc")
	private String materialDesc;

	@SerializedName("materialCode")
	private String materialCode;

	/**
	 * Matched by the materialId and materialIdList values held in VendorsListItem.
	 */
	@SerializedName("materialId")
	private int materialId;

	/**
	 * A missing "jobTypeId" key leaves this at 0, so an id of 0 cannot be told apart from an
	 * absent one.
	 */
	@SerializedName("jobTypeId")
	private int jobTypeId;

	public void setCrewTypeIdList(List<Integer> crewTypeIdList) {
		this.crewTypeIdList = crewTypeIdList;
	}

	public List<Integer> getCrewTypeIdList() {
		return crewTypeIdList;
	}

	public void setMaterialUm(String materialUm) {
		this.materialUm = materialUm;
	}

	public String getMaterialUm() {
		return materialUm;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setMaterialDesc(String materialDesc) {
		this.materialDesc = materialDesc;
	}

	public String getMaterialDesc() {
		return materialDesc;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setJobTypeId(int jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public int getJobTypeId() {
		return jobTypeId;
	}

	@Override
	public String toString() {
		// Fields print in a different order from their declarations, with crewTypeIdList last; for
		// example, a list of 1 and 3 prints as crewTypeIdList = '[1, 3]'.
		return
				"MaterialsListItem{" +
						"materialUm = '" + materialUm + '\'' +
						",recordType = '" + recordType + '\'' +
						",materialDesc = '" + materialDesc + '\'' +
						",materialCode = '" + materialCode + '\'' +
						",materialId = '" + materialId + '\'' +
						",jobTypeId = '" + jobTypeId + '\'' +
						",crewTypeIdList = '" + crewTypeIdList + '\'' +
						"}";
	}
}
