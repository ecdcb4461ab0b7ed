/*
 * Records a customer sign-off as Gson reads it: the resiEnggConfirm and jobCompleted flags, an int
 * fileId, an int jobRating and a ratingDate. The class only stores values and checks no range on
 * the rating.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class CustomerSign{

	@SerializedName(value="resiEnggConfirm")
	private boolean resiEnggConfirm;

	@SerializedName(value="jobCompleted")
	private boolean jobCompleted;

	/**
	 * An int file reference. A missing key also leaves 0, so 0 cannot tell an absent file apart
	 * from id 0.
	 */
	@SerializedName(value="fileId")
	private int fileId;

	@SerializedName(value="jobRating")
	private int jobRating;

	/**
	 * Held as a long number with no unit applied here, and a missing key leaves 0.
	 */
	@SerializedName(value="ratingDate")
	private long ratingDate;

	public void setResiEnggConfirm(boolean resiEnggConfirm){
		this.resiEnggConfirm = resiEnggConfirm;
	}

	public boolean isResiEnggConfirm(){
		return resiEnggConfirm;
	}

	public void setJobCompleted(boolean jobCompleted){
		this.jobCompleted = jobCompleted;
	}

	public boolean isJobCompleted(){
		return jobCompleted;
	}

	public void setFileId(int fileId){
		this.fileId = fileId;
	}

	public int getFileId(){
		return fileId;
	}

	public void setJobRating(int jobRating){
		this.jobRating = jobRating;
	}

	public int getJobRating(){
		return jobRating;
	}

	public long getRatingDate() {
		return ratingDate;
	}

	public void setRatingDate(long ratingDate) {
		this.ratingDate = ratingDate;
	}

	@Override
 	public String toString(){
		return 
			"CustomerSign{" + 
			"resiEnggConfirm = '" + resiEnggConfirm + '\'' + 
			",jobCompleted = '" + jobCompleted + '\'' + 
			",fileId = '" + fileId + '\'' + 
			",jobRating = '" + jobRating + '\'' +
			",ratingDate = '" + ratingDate + '\'' +
			"}";
		}
}
