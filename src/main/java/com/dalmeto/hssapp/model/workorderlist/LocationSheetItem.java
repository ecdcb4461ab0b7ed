package com.dalmeto.hssapp.model.workorderlist;

/**
 * Attachment id of one location sheet of the work order.
 */
public class LocationSheetItem{

	/**
	 * fileId is a long, while FileUploader stores location sheet ids as int.
	 */
	private long fileId;

	public void setFileId(long fileId){
		this.fileId = fileId;
	}

	public long getFileId(){
		return fileId;
	}
}
