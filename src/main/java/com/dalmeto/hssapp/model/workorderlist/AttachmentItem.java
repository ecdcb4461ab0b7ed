package com.dalmeto.hssapp.model.workorderlist;

/**
 * One file attached to the work order by the office.
 */
public class AttachmentItem{

	private String fileName;

	/**
	 * The id is a long, wider than the int attachment ids FileUploader stores.
	 */
	private long id;

	private String displayName;

	public String getFileName(){
		return fileName;
	}

	public long getId(){
		return id;
	}

	public String getDisplayName(){
		return displayName;
	}
}
