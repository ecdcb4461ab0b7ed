/*
 * Builds a request to save notes for one work order, which is identified both by the String woNo
 * and the int woId. The request carries crew notes, management notes and a list of PhotoIdsItem
 * entries along with the sender's empId and tokenId. Callers fill it through the setters, and Gson
 * writes each field under its @SerializedName key.
 */
package com.dalmeto.hssapp.model.crewnotes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrewNotesRequest{

	@SerializedName("woNo")
	private String woNo;

	@SerializedName("empId")
	private String empId;

	@SerializedName("crewNotes")
	private String crewNotes;

	@SerializedName("tokenId")
	private String tokenId;

	@SerializedName("woId")
	private int woId;

	@SerializedName("mgmtNotes")
	private String mgmtNotes;

	@SerializedName("photoIds")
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
