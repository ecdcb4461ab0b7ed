/*
 * Holds crewNotes and mgmtNotes texts and a list of PhotoIdsItem entries, as Gson reads them from
 * JSON.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PictureNotes{

	@SerializedName(value="crewNotes")
	private String crewNotes;

	@SerializedName(value="mgmtNotes")
	private String mgmtNotes;

	/**
	 * null when the photoIds key is missing, not an empty list. The getter returns the stored list
	 * itself.
	 */
	@SerializedName(value="photoIds")
	private List<PhotoIdsItem> photoIds;

	public void setCrewNotes(String crewNotes){
		this.crewNotes = crewNotes;
	}

	public String getCrewNotes(){
		return crewNotes;
	}

	public void setMgmtNotes(String mgmtNotes) {
		this.mgmtNotes = mgmtNotes;
	}

	public String getMgmtNotes() {
		return mgmtNotes;
	}

	public void setPhotoIds(List<PhotoIdsItem> photoIds){
		this.photoIds = photoIds;
	}

	public List<PhotoIdsItem> getPhotoIds(){
		return photoIds;
	}

	@Override
 	public String toString(){
		return 
			"PictureNotes{" + 
			"crewNotes = '" + crewNotes + '\'' + 
			",mgmtNotes = '" + mgmtNotes + '\'' +
			",photoIds = '" + photoIds + '\'' + 
			"}";
		}
}
