package com.dalmeto.hssapp.model.materialslist;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Model class for the Material Item.
 */
public class MaterialsListItem {

	/**
	 * Boxed Integer list; a JSON null element gives a null entry that fails when unboxed.
	 */
	@c_2(a = "crewTypeIdList")
	private List<Integer> crewTypeIdList;

	/**
	 * Kept as a raw string; no checks or conversion are made here.
	 */
	@c_2(a = "materialUm")
	private String materialUm;

	@c_2(a = "recordType")
	private String recordType;

	@c_2(a = "materialDesc")
	private String materialDesc;

	@c_2(a = "materialCode")
	private String materialCode;

	/**
	 * A missing key leaves 0, so 0 can't be told apart from an absent id.
	 */
	@c_2(a = "materialId")
	private int materialId;

	/**
	 * One job type per material, held as an int; a missing key gives 0.
	 */
	@c_2(a = "jobTypeId")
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
		// Prints crewTypeIdList last, though it is declared first.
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
