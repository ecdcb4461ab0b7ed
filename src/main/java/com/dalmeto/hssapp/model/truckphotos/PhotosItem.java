/*
 * Describes one photo in TruckPhotosRequest's photos list: an int tempFileId, a photoType string
 * and a photoDateTime, each under the JSON key of the same name.
 */
package com.dalmeto.hssapp.model.truckphotos;

import com.google.gson.annotations.SerializedName;

public class PhotosItem{

	@SerializedName("tempFileId")
	private int tempFileId;

	@SerializedName("photoType")
	private String photoType;

	/**
	 * A long, unlike the int serverDateTime fields in these models, so values beyond the int limit
	 * of 2147483647 still fit.
	 */
	@SerializedName("photoDateTime")
	private long photoDateTime;

	public void setTempFileId(int tempFileId){
		this.tempFileId = tempFileId;
	}

	public int getTempFileId(){
		return tempFileId;
	}

	public void setPhotoType(String photoType){
		this.photoType = photoType;
	}

	public String getPhotoType(){
		return photoType;
	}

	public void setPhotoDateTime(long photoDateTime){
		this.photoDateTime = photoDateTime;
	}

	public long getPhotoDateTime(){
		return photoDateTime;
	}

	@Override
 	public String toString(){
		return 
			"PhotosItem{" + 
			"tempFileId = '" + tempFileId + '\'' + 
			",photoType = '" + photoType + '\'' + 
			",photoDateTime = '" + photoDateTime + '\'' + 
			"}";
		}
}
