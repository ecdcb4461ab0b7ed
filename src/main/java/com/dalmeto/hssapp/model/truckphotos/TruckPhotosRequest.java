/*
 * Groups empId, tokenId and truckNo strings with a list of PhotosItem entries and a
 * serverDateTime. Gson maps each field to the JSON key in its @SerializedName; there is no
 * constructor taking values, so the setters are the only way to fill it.
 */
package com.dalmeto.hssapp.model.truckphotos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TruckPhotosRequest{

	@SerializedName("empId")
	private String empId;

	@SerializedName("tokenId")
	private String tokenId;

	@SerializedName("truckNo")
	private String truckNo;

	@SerializedName("photos")
	private List<PhotosItem> photos;

	@SerializedName("serverDateTime")
	private int serverDateTime;

	public void setEmpId(String empId){
		this.empId = empId;
	}

	public String getEmpId(){
		return empId;
	}

	public void setTokenId(String tokenId){
		this.tokenId = tokenId;
	}

	public String getTokenId(){
		return tokenId;
	}

	public void setTruckNo(String truckNo){
		this.truckNo = truckNo;
	}

	public String getTruckNo(){
		return truckNo;
	}

	/**
	 * Stores the caller's list by reference, so later changes to that list show up in this
	 * request.
	 */
	public void setPhotos(List<PhotosItem> photos){
		this.photos = photos;
	}

	public List<PhotosItem> getPhotos(){
		return photos;
	}

	public void setServerDateTime(int serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"TruckPhotosRequest{" + 
			"empId = '" + empId + '\'' + 
			",tokenId = '" + tokenId + '\'' + 
			",truckNo = '" + truckNo + '\'' + 
			",photos = '" + photos + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
