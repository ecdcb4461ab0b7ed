package com.dalmeto.hssapp.model.crewnotes;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Request body for crew and management notes on a work order, with attached photo references.
 */
public class CrewNotesRequest{

	/**
	 * woNo is kept alongside the numeric woId, and both are sent as separate keys.
	 */
	@c_2(a = "woNo")
	private String woNo;

	@c_2(a = "empId")
	private String empId;

	@c_2(a = "crewNotes")
	private String crewNotes;

	@c_2(a = "tokenId")
	private String tokenId;

	/**
	 * An int, so an unset value goes out as 0 rather than being left out.
	 */
	@c_2(a = "woId")
	private int woId;

	@c_2(a = "mgmtNotes")
	private String mgmtNotes;

	/**
	 * Stays null unless set; whether a null list is sent as a key depends on the serializer
	 * settings.
	 */
	@c_2(a = "photoIds")
	private List<PhotoIdsItem> photoIds;

	public void setEmpId(String empId){
		this.empId = empId;
	}

	public String getEmpId(){
		return empId;
	}

	public void setCrewNotes(String crewNotes){
		this.crewNotes = crewNotes;
	}

	public String getCrewNotes(){
		return crewNotes;
	}

	public void setTokenId(String tokenId){
		this.tokenId = tokenId;
	}

	public String getTokenId(){
		return tokenId;
	}

	public void setWoId(int woId){
		this.woId = woId;
	}

	public int getWoId(){
		return woId;
	}

	public void setMgmtNotes(String mgmtNotes){
		this.mgmtNotes = mgmtNotes;
	}

	public String getMgmtNotes(){
		return mgmtNotes;
	}

	public void setPhotoIds(List<PhotoIdsItem> photoIds){
		this.photoIds = photoIds;
	}

	public List<PhotoIdsItem> getPhotoIds(){
		return photoIds;
	}

	public void setWoNo(String woNo) {
		this.woNo = woNo;
	}

	public String getWoNo() {
		return woNo;
	}

	@Override
 	public String toString(){
		return 
			"CrewNotesRequest{" + 
			"empId = '" + empId + '\'' + 
			",crewNotes = '" + crewNotes + '\'' + 
			",tokenId = '" + tokenId + '\'' + 
			",woId = '" + woId + '\'' + 
			",mgmtNotes = '" + mgmtNotes + '\'' + 
			",photoIds = '" + photoIds + '\'' +
			",woNo = '" + woNo + '\'' +
			"}";
		}
}
